/*
 * Click listener that starts QQ binding through FragCenterFirstPage.bindQq, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageClickListener
    implements android.view.View.OnClickListener
{

    public FirstPageClickListener(FragCenterFirstPage fragcenterfirstpage)
    {
        page = fragcenterfirstpage;
    }

    @Override
    public final void onClick(View view)
    {
        FragCenterFirstPage.bindQq(page);
    }

    final FragCenterFirstPage page;
}
