package unnamed;

import com.selrovan.usersdk.YYHLoginActivity;
import com.selrovan.util.GlobalUtil;

/**
 * This runnable sends a ticket login request if ticket login should continue
 */
public final class TicketLoginRunnable implements Runnable {
    final YYHLoginActivity activity;
    final String ticket;

    public TicketLoginRunnable(YYHLoginActivity activity, String ticket) {
        this.activity = activity;
        this.ticket = ticket;
    }

    @Override
    public final void run() {
        // Checked when run, not when constructed, so a deferred run sends nothing once the
        // continue tag is cleared.
        if (GlobalUtil.getTicketLoginContinueTag()) {
            activity.net.sendTicketLoginRequest(ticket, "", activity.callback);
        }
    }
}
