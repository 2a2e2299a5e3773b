/*
 * Keeps at most one report reason toggled on. The activity's reasonIndex holds the chosen position
 * plus one, and 0 means no reason is chosen.
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.item.FilterOptionView;

class ReportItemClickListener implements AdapterView.OnItemClickListener
{
	final ReportActivity activity;

	ReportItemClickListener(ReportActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id)
	{
		FilterOptionView option = (FilterOptionView) activity.adapter.getItem(position);
		// Clicking the reason that is already chosen does nothing, so a reason cannot be
		// deselected. For example, with reasonIndex 3, a click on position 0 toggles item 2 off
		// and item 0 on, sets reasonIndex to 1, and enables submit.
		if (activity.reasonIndex != position+1)
		{
			if (activity.reasonIndex != 0)
			{
				FilterOptionView option2 = (FilterOptionView) activity.adapter.getItem(activity.reasonIndex - 1);
				option2.toggle();
			}
			option.toggle();
			activity.reasonIndex = position + 1;
			activity.submitButton.setEnabled(true);
		}
	}
}
