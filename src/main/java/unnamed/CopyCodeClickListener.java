/*
 * Copies the text currently shown in a row's code view to the system clipboard, then shows a fixed
 * toast.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.view.View;

import com.selrovan.usersdk.FragCenterActivePage;
import com.selrovan.util.GlobalUtil;

public final class CopyCodeClickListener
    implements android.view.View.OnClickListener
{

    public CopyCodeClickListener(FragCenterActivePage.ActiveAdapter activeadapter, FragCenterActivePage.ViewHolder viewholder)
    {
        outer = activeadapter;
        item = viewholder;
    }

    @Override
    public final void onClick(View view)
    {
        FragmentActivity fragmentactivity = outer.page.getActivity();
        outer.page.getActivity();
        ((ClipboardManager)fragmentactivity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(item.codeText.getText().toString());
        GlobalUtil.showToast(outer.page.getActivity(), "\u6FC0\u6D3B\u7801\u5DF2\u590D\u5236\u5230\u526A\u5207\u677F");
    }

    final FragCenterActivePage.ActiveAdapter outer;
    final FragCenterActivePage.ViewHolder item;
}
