/*
 * Lets the user pick one of two options and hands the choice back to the calling screen. initView
 * reads the starting value from the "sex" extra and highlights the matching option. onClick moves
 * the highlight and updates sex. onBackPressed returns sex as the "result" extra with RESULT_OK
 * and closes the screen through ActivityStack.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.component.SimpleSelectItemView;

public class SexSelectorActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private SimpleSelectItemView firstOption;
	private SimpleSelectItemView secondOption;
	
	// 性别：firstOption 为 0，secondOption 为 1
	int sex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_sex_selector, this);
		initTitle();
		initView();
 
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.ft_title_sex_selector));
		titlebar_title.setLeftClick(new SexSelectorConfirmClickListener(this));
	}

	@Override
	protected void initView() {
		firstOption = (SimpleSelectItemView) findViewById(R.id.first_option);
		secondOption = (SimpleSelectItemView) findViewById(R.id.second_option);
		firstOption.setOnClickListener(this);
		secondOption.setOnClickListener(this);
		// Values other than 0 or 1 leave both options unselected, and they are returned unchanged
		// unless the user taps an option.
		sex = getIntent().getExtras().getInt("sex");
		if(sex == 0){
			firstOption.setSelected(true);
		}else if(sex == 1){
			secondOption.setSelected(true);
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("result", sex);
		setResult(RESULT_OK, intent);
		// Back always reports RESULT_OK, so the caller receives a value even when nothing was
		// tapped.
		ActivityStack.getInstance().finishTop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_option:
			firstOption.setSelected(true);
			secondOption.setSelected(false);
			this.sex = 0;
			break;
		case R.id.second_option:
			secondOption.setSelected(true);
			firstOption.setSelected(false);
			this.sex = 1;
			break;
		}
	}
}
