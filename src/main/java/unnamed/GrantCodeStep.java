/*
 * Applies the reply to a code grant. On success with a matching activity id, it copies the code
 * and grant details into the clicked asset and decrements its remaining count. In every case it
 * refreshes the list and clears paused so another grant can start.
 */
package unnamed;

import com.selrovan.model.ActiveAsset;
import com.selrovan.model.ResponseCode;
import com.selrovan.model.intf.StepInterface;

final class GrantCodeStep
    implements StepInterface.CenterGetCodeStep
{

    GrantCodeStep(GrantCodeClickListener grantcodeclicklistener)
    {
        parent = grantcodeclicklistener;
    }

    @Override
    public final void doWhenFailed()
    {
        parent.outer.page.adapter.notifyDataSetChanged();
        parent.outer.page.paused = false;
    }

    @Override
    public final void doWhenSuccess(ResponseCode responsecode, String s)
    {
        // A reply whose activityId differs from the clicked asset changes no data and only
        // triggers the redraw.
        if(parent.asset.id == responsecode.activityId)
        {
            ActiveAsset activeasset = parent.asset;
            // For example, a leftCount of 5 becomes 4 after one grant.
            activeasset.leftCount--;
            activeasset.code = responsecode.code;
            activeasset.codeId = responsecode.codeId;
            activeasset.grantUserId = responsecode.grantUserId;
            activeasset.grantTime = responsecode.grantTime;
            activeasset.grantchannel = responsecode.grantchannel;
            // The asset is changed in place, so set writes the same object back at its own index.
            parent.outer.page.actives.set(parent.outer.page.actives.indexOf(parent.asset), activeasset);
        }
        parent.outer.page.adapter.notifyDataSetChanged();
        parent.outer.page.paused = false;
    }

    final GrantCodeClickListener parent;
}
