/*
 * List adapter for the welfare fragment's prizes. It reads lotteryData.prizeList afresh on every
 * call. While the fragment's loaded flag is false the list is capped at three entries;
 * WelfareClickListener's more button flips that flag and notifies this adapter. Rows reuse a
 * PrizeHolder stored as the view tag to avoid repeated findViewById calls.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.selrovan.model.LottoryData;
import com.selrovan.usersdk.FragCenterWelfare;
import com.selrovan.util.Res;

public final class PrizeListAdapter extends BaseAdapter{
	final FragCenterWelfare fragment;
	
	public PrizeListAdapter(FragCenterWelfare fragment) {
		this.fragment = fragment;
	}
	@Override
	public int getCount() {
		int len=0;
		if(fragment.lotteryData.prizeList!=null){
			len=fragment.lotteryData.prizeList.size();
		}
		// Six prizes with loaded false report 3, and all 6 once loaded is true. Two prizes report
		// 2 either way. A null list reports 0.
		if(len>3&&!fragment.loaded){
			len=3;
		}
		return len;
	}
	@Override
	public Object getItem(int position) {
		if(fragment.lotteryData.prizeList==null){
			return null;
		}
		return fragment.lotteryData.prizeList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay tied to a prize when the list
		// changes.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FragCenterWelfare.PrizeHolder prizeHolder = null;
		if(convertView==null){
			prizeHolder = new FragCenterWelfare.PrizeHolder();
			convertView = fragment.inflater.inflate(Res.getValue("layout", "yyh_fragcenter_welfare_prize_detial"), parent,false);
			prizeHolder.image = (NetworkImageView) convertView.findViewById(Res.getValue("id", "yyh_prize_icon"));
			prizeHolder.title = (TextView) convertView.findViewById(Res.getValue("id", "yyh_prize_title"));
			prizeHolder.subtitle = (TextView) convertView.findViewById(Res.getValue("id", "yyh_prize_value"));
			prizeHolder.desc = (TextView) convertView.findViewById(Res.getValue("id", "yyh_prize_value_2"));
			convertView.setTag(prizeHolder);
		}else{
			prizeHolder = (FragCenterWelfare.PrizeHolder) convertView.getTag();
		}
		// A null entry leaves a recycled row showing the previous prize's image and text.
		LottoryData.Prize prize=fragment.lotteryData.prizeList.get(position);
		if(prize!=null){
			prizeHolder.image.setImageUrl(prize.awardImg, FragCenterWelfare.getImageLoader(fragment));
			prizeHolder.title.setText(prize.title);
			prizeHolder.desc.setText(prize.description);
		}

		return convertView;
	}
	
}
