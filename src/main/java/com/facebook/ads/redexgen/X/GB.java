/*
 * Fills a MediaView with either one image or a horizontal carousel of card images for a
 * NativeAdItem, and reports media load results back to that item. initialize must run first,
 * because it adds the single ImageView that every later bind reuses. Each call to B records the
 * ad, drops any earlier carousel, and then either builds a carousel or loads the icon or cover
 * image.
 */
package com.facebook.ads.redexgen.X;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.api.MediaViewApi;
import com.facebook.ads.redexgen.impl.AdCoverImage;
import com.facebook.ads.redexgen.impl.ImageLoader;
import com.facebook.ads.redexgen.impl.NativeAdItem;

import java.util.List;

public final class GB implements MediaViewApi, ImageLoader.Listener, _1F {
    private MediaView B;
    private ImageView C;
    private Dv D;
    private NativeAdItem E;

    @Override
    public final void initialize(MediaView mediaView) {
        this.B = mediaView;
        this.C = new ImageView(mediaView.getContext());
        this.C.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mediaView.addView(this.C, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final View getAdContentsView() {
        // When the last bind built a carousel, the carousel takes precedence over the image view.
        return this.D != null ? this.D : this.C;
    }

    // With isIcon the media view stands for the banner's icon, otherwise for the cover or carousel.
    public final void B(NativeAdItem ad, boolean isIcon) {
        this.E = ad;
        if (isIcon) {
            ad.setIconViewSet(this.B);
        } else {
            ad.setMediaViewSet(this.B);
        }
        if (this.D != null) {
            // Removing the old carousel stops repeated binds from stacking recyclers inside the
            // media view.
            this.B.removeView(this.D);
            this.D = null;
        }
        List<NativeAdItem> cards = isIcon ? null : ad.getCarouselAds();
        // Icons never get a carousel, and a null or empty card list falls back to the single
        // image.
        if (cards != null && !cards.isEmpty()) {
            this.C.setVisibility(View.GONE);
            this.D = new Dv(this.B.getContext());
            _1H adapter = new _1H(this.D, cards) {
                @Override
                public HZ onCreateViewHolder(ViewGroup parent, int viewType) {
                    ImageView card = new ImageView(parent.getContext());
                    card.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    return new HZ(card);
                }

                @Override
                public void onBindViewHolder(HZ holder, int position) {
                    super.onBindViewHolder(holder, position);
                    Q((ImageView) holder.h(), position);
                    holder.h().setOnClickListener(v -> _1H.C(this).A(position));
                }
            };
            adapter.S(this);
            this.D.setAdapter(adapter);
            this.B.addView(this.D, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Returning here skips the image load, and the image view stays hidden.
            return;
        }
        // The image view is shown again in case an earlier bind hid it for a carousel.
        this.C.setVisibility(View.VISIBLE);
        AdCoverImage image = isIcon ? ad.getAdIcon() : ad.getAdCoverImage();
        // With no image, nothing is loaded, and this path sends the ad no load notification.
        if (image != null) {
            ImageLoader loader = new ImageLoader(this.C).withoutResize();
            loader.setListener(this);
            loader.load(image.getUrl());
        }
    }

    @Override
    public final void onImageLoaded(boolean success) {
        // Reports the result to the ad recorded by the latest bind.
        this.E.notifyMediaLoaded(success, true);
    }

    // A card click goes through the ad's own click handling, as a call-to-action click does.
    @Override
    public final void A(int position) {
        this.E.onCtaBroadcast();
    }

    @Override
    public final void B(int position, boolean loaded) {
        // Only the first card's load is reported, and it stands for the media load of the whole
        // carousel.
        if (position == 0) {
            this.E.notifyMediaLoaded(loaded, true);
        }
    }
}
