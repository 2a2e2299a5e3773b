package dalnemex.android.component;

/**
 * Every callback is empty, so this listener reacts to no event.
 */
class IntimacyAnimationListener implements com.a.a.b_2 {

	final IntimacyView intimacyView;

	IntimacyAnimationListener(IntimacyView intimacyView) {
		this.intimacyView = intimacyView;
	}

	@Override
	public void b(com.a.a.a_2 animation) {
	}

	@Override
	public void d(com.a.a.a_2 animation) {
	}

	@Override
	public void a(com.a.a.a_2 animation) {
	}

	@Override
	public void c(com.a.a.a_2 animation) {
	}

}
