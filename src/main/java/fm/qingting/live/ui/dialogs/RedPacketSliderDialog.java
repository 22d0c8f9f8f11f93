/*
 * Shows the store's red packets as swipeable pages in a full-width dialog with a transparent
 * background. The dialog registers with RedPacketStore in onCreate and unregisters in dismiss.
 * While registered, refreshPages makes the adapter recount the list it was given, and a claim
 * reported by any page dismisses the dialog. Each page is a RedPacketView built for its packet,
 * with this dialog set as its claim listener.
 */
package fm.qingting.live.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import fm.qingting.live.R;
import fm.qingting.live.api.model.redpacket.RedPacket;
import fm.qingting.live.manager.RedPacketStore;
import fm.qingting.live.ui.views.RedPacketView;

import java.util.List;

public class RedPacketSliderDialog extends AppCompatDialog implements RedPacketStore.Listener, RedPacketView.OnClaimListener {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    IndefinitePagerIndicator mIndicator;

    RedPacketPagerAdapter adapter;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public RedPacketSliderDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet);

        configureWindow();
        ButterKnife.bind(this);

        RedPacketStore.getInstance().register(this);
        // The adapter keeps the list reference it receives, so changes made to that list show up
        // when refreshPages calls notifyDataSetChanged.
        adapter = new RedPacketPagerAdapter(getContext(), RedPacketStore.getInstance().getPackets());
        mViewPager.setAdapter(adapter);
        mIndicator.a(mViewPager);
    }

    @Override
    public void onRedPacketClaimed(RedPacket packet) {
        timber.log.Timber.d(">>>> redpacketdialog onRedPacketClaimed");
        // Any claimed packet closes the whole slider, whichever page it came from.
        dismiss();
    }

    @Override
    public void refreshPages() {
        // PagerAdapter's default getItemPosition leaves existing pages in place, so this updates
        // the page count rather than rebuilding pages already shown.
        adapter.notifyDataSetChanged();
    }

    private void configureWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        // Unregisters before closing, so the store stops calling refreshPages and
        // onRedPacketClaimed on a dismissed dialog.
        RedPacketStore.getInstance().unregister(this);
        disposables.dispose();
        super.dismiss();
    }

    /**
     * Non-static so each page can use the dialog's context and register the dialog as its claim
     * listener.
     */
    public class RedPacketPagerAdapter extends PagerAdapter {

        Context context;
        List<RedPacket> packets;

        public RedPacketPagerAdapter(Context context, List<RedPacket> packets) {
            this.context = context;
            this.packets = packets;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RedPacketView view = new RedPacketView(getContext(), packets.get(position));
            view.setOnClaimListener(RedPacketSliderDialog.this);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view that instantiateItem returned, so it can be removed
            // directly.
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return packets.size();
        }

        /**
         * This identity check holds because instantiateItem returns the page view itself as the
         * page key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
