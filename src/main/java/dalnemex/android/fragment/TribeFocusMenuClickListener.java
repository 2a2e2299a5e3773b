package dalnemex.android.fragment;

import android.view.View;

import dalnemex.android.R;
import dalnemex.android.dialog.FocusTipDialog;

/**
 * 关注部落页的点击监听器
 * 点击时显示关注提示对话框
 */
class TribeFocusMenuClickListener implements View.OnClickListener {
	
	final TribeFocusFragment fragment;

	TribeFocusMenuClickListener(TribeFocusFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The dialog is created on the first click and reused after that.
		if (fragment.tipDialog == null) {
			fragment.tipDialog = new FocusTipDialog(fragment.getActivity(),
					R.style.CustomDialogStyle);
		}
		fragment.tipDialog.show();
	}
}
