package dalnemex.android.chat;

import android.content.Intent;
import android.view.View;

import dalnemex.android.activity.MainActivity;

/**
 * Cancel action of the exit dialog. It opens MainActivity with the isSignUp extra set to true.
 */
class SignUpClickListener
  implements View.OnClickListener
{
  final ViewStack owner;
  
  SignUpClickListener(ViewStack paramViewStack)
  {
    this.owner = paramViewStack;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.owner.mContext, MainActivity.class);
    localIntent.putExtra("isSignUp", true);
    this.owner.mContext.startActivity(localIntent);
  }
}
