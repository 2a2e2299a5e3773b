package dalnemex.android.fragment;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import dalnemex.android.R;
import dalnemex.android.activity.NorFriendListActivity;

class NorFriendSpan extends ClickableSpan {
	
	final AddressBookFragment fragment;

	NorFriendSpan(AddressBookFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(fragment.getActivity().getResources().getColor(R.color.main_color));
		ds.setUnderlineText(true);
	}

	@Override
	public void onClick(View widget) {

		Intent intent = new Intent(fragment.getActivity(),
				NorFriendListActivity.class);
		fragment.startActivity(intent);
	}

}
