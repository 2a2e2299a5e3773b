/*
 * Base for fragments that load content when shown: setUserVisibleHint records visibility, then
 * calls loadData when shown and unloadData when hidden. The hint can arrive before onCreateView,
 * so subclasses check initialized.
 */
package dalnemex.android.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment
{
	protected boolean visibleToUser;
	protected boolean initialized=false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser)
		{
			this.visibleToUser = true;
			onShown();
		}
		else
		{
			this.visibleToUser = false;
			onHidden();
		}
	}

	protected void onShown()
	{
		loadData();
	}

	protected void onHidden()
	{
		unloadData();
	}

	protected abstract void loadData();

	protected abstract void unloadData();
}
