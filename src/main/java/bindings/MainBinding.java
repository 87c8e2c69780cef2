/*
 * Holds the home screen's views: six cards, a toolbar, and a banner ad view with the frame layout
 * around it. All of them sit in a drawer layout, which getRoot returns.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.cleversolutions.ads.android.CASBannerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of the home layout (0x7f0d0068).
 */
public final class MainBinding implements ViewBinding {

  /**
   * The root is a DrawerLayout, so the drawer and the main content share this one view tree.
   */
  public final DrawerLayout rootView;
  public final MaterialCardView firstCard;
  public final MaterialCardView secondCard;
  public final MaterialCardView thirdCard;
  public final FrameLayout adContainer;
  public final CASBannerView adBanner;
  public final MaterialCardView fourthCard;
  public final MaterialCardView fifthCard;
  public final MaterialCardView sixthCard;
  /**
   * A MaterialToolbar, unlike the appcompat Toolbar used by several other screens.
   */
  public final MaterialToolbar toolbar;

  /**
   * Arguments follow the field order, with the banner and its container between the third and
   * fourth cards; swapping two card arguments still compiles but mixes up the cards.
   */
  public MainBinding(DrawerLayout rootView, MaterialCardView firstCard, MaterialCardView secondCard,
      MaterialCardView thirdCard, FrameLayout adContainer, CASBannerView adBanner,
      MaterialCardView fourthCard, MaterialCardView fifthCard, MaterialCardView sixthCard,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.adContainer = adContainer;
    this.adBanner = adBanner;
    this.fourthCard = fourthCard;
    this.fifthCard = fifthCard;
    this.sixthCard = sixthCard;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
