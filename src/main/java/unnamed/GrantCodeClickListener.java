/*
 * Requests a code for one activity row. A click does nothing unless the asset has no granting
 * user, has status 0 and has codes left, and the page is not paused. An account that is not
 * activated gets a toast and is sent to the first tab instead. Otherwise the button shows a busy
 * state, paused is set, and the request goes out with GrantCodeStep handling the reply.
 */
package unnamed;

import android.view.View;

import com.selrovan.model.ActiveAsset;
import com.selrovan.usersdk.FragCenterActivePage;
import com.selrovan.usersdk.YYHAccountCenter;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Res;

public final class GrantCodeClickListener
    implements android.view.View.OnClickListener
{

    public GrantCodeClickListener(FragCenterActivePage.ActiveAdapter activeadapter, ActiveAsset activeasset, FragCenterActivePage.ViewHolder viewholder)
    {
        outer = activeadapter;
        asset = activeasset;
        item = viewholder;
    }

    @Override
    public final void onClick(View view)
    {
        // paused works as a page-wide lock, so only one grant request runs at a time until
        // GrantCodeStep clears it.
        if(asset.grantUserId <= 0L && asset.status == 0 && asset.leftCount > 0 && !outer.page.paused)
        {
            if(!outer.page.account.actived)
            {
                GlobalUtil.showToast(outer.page.getActivity(), "\u8BF7\u5148\u7ED1\u5B9A\u624B\u673A\u6216\u90AE\u7BB1\uFF0C\u6FC0\u6D3B\u8D26\u53F7");
                // The cast requires the hosting activity to be a YYHAccountCenter. Tab 0 is set on
                // both the pager and the tab bar.
                YYHAccountCenter accountCenter = (YYHAccountCenter)outer.page.getActivity();
                accountCenter.viewPager.setCurrentItem(0);
                accountCenter.updateCurrentTab(0, true);
            } else
            {
                item.actionButton.setText("\u9886\u53D6\u4E2D...");
                // The grey background stays until GrantCodeStep calls notifyDataSetChanged and the
                // row is redrawn.
                item.actionButton.setBackgroundResource(Res.getValue("drawable", "yyh_click_grey"));
                outer.page.paused = true;
                outer.page.net.sendGetCodeRequest(outer.page.account.ticket, asset.id, new GrantCodeStep(this));
            }
        }
    }

    final ActiveAsset asset;
    final FragCenterActivePage.ViewHolder item;
    final FragCenterActivePage.ActiveAdapter outer;
}
