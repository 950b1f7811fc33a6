/*
 * Runnable that starts the frame animation set as the image view's background; the background must
 * be an AnimationDrawable, or the cast throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public final class AnimationStarter implements Runnable {
    final com.umpay.quickpay.av owner;
    final ImageView view;

    public AnimationStarter(com.umpay.quickpay.av owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        ((AnimationDrawable) view.getBackground()).start();
    }
}
