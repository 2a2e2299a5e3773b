/*
 * SwitchListener for a SwitchView whose onClose and onOpen are both empty, so switch changes
 * reported to it are ignored.
 */
package dalnemex.android.component;

class SwitchViewListenerAdapter implements SwitchListener {
    final SwitchView switchView;

    SwitchViewListenerAdapter(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onOpen() {
    }
}
