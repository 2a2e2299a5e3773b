package dalnemex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.activity.PostDetailActivity;
import dalnemex.android.item.TopicItem;

/**
 * 关注部落页的条目点击监听器
 * 其中点击该条项目进入该条动态详情页
 */
class TribeFocusItemClickListener implements AdapterView.OnItemClickListener {
	
	final TribeFocusFragment fragment;

	TribeFocusItemClickListener(TribeFocusFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The header views are subtracted so the position indexes the adapter.
		TopicItem item = (TopicItem) fragment.adapter.getItem(position
				- fragment.listView.getHeaderViewsCount());
		// Only items whose getPosition() is 1 open the detail page. Other items ignore the click.
		if (item.getPosition() == 1) {
			Intent intent = new Intent(fragment.getActivity(),
					PostDetailActivity.class);
			intent.putExtra("localId", item.getId());
			intent.putExtra("topicId", item.getTimestamp());
			intent.putExtra("tribeId", item.getAnchorId());
			fragment.startActivity(intent);
		}
	}

}
