/*
 * Wraps a call to the active page's loadActives in a Runnable, so the reload can go wherever a
 * Runnable is accepted.
 */
package unnamed;

import com.selrovan.usersdk.FragCenterActivePage;

public final class ActivePageRefreshRunnable
    implements Runnable
{

    public ActivePageRefreshRunnable(FragCenterActivePage fragcenteractivepage)
    {
        page = fragcenteractivepage;
    }

    @Override
    public final void run()
    {
        page.loadActives();
    }

    final FragCenterActivePage page;
}
