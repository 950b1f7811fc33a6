/*
 * Runnable whose only action is to show the private-letter notification through GlobalUtil.
 */
package unnamed;

import com.selrovan.util.GlobalUtil;

public final class GlobalUtilRunner implements Runnable {
    
    public final void run()
    {
	GlobalUtil.showPrivateLetterNotification();
    }
}
