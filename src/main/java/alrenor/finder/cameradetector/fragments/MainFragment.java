/*
 * Builds the home screen: a drawer layout holding six clickable cards, an ad banner in its
 * container and a toolbar, each checked before binding. setupViews gives every card and the
 * toolbar navigation button its own MainClickListener, distinguished by an integer from 0 to 6,
 * and gives the toolbar menu a MenuItemListener. onResume attaches the app-wide ad manager to the
 * banner, depending on the subscription state.
 */
package alrenor.finder.cameradetector.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cleversolutions.ads.android.CASBannerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import alrenor.finder.cameradetector.App;

import bindings.MainBinding;

import app.billing2.SubscriptionState;
import app.ui.listeners.BindingFragment;
import ui.MenuItemListener;
import app.ui.listeners.MainClickListener;

public class MainFragment extends BindingFragment<MainBinding> {

  @Override
  public final ViewBinding inflateBinding(LayoutInflater inflater) {
    View view = inflater.inflate(2131558504, null, false);
    int missingId = 2131361798;
    MaterialCardView firstCard = ViewBindings.findChildViewById(view, 2131361798);
    if (firstCard != null) {
      missingId = 2131361800;
      MaterialCardView secondCard = ViewBindings.findChildViewById(view, 2131361800);
      if (secondCard != null) {
        missingId = 2131361814;
        MaterialCardView thirdCard = ViewBindings.findChildViewById(view, 2131361814);
        if (thirdCard != null) {
          missingId = 2131361992;
          FrameLayout adContainer = ViewBindings.findChildViewById(view, 2131361992);
          if (adContainer != null) {
            missingId = 2131361993;
            CASBannerView adBanner = ViewBindings.findChildViewById(view, 2131361993);
            if (adBanner != null) {
              missingId = 2131362131;
              MaterialCardView fourthCard = ViewBindings.findChildViewById(view, 2131362131);
              if (fourthCard != null) {
                missingId = 2131362133;
                MaterialCardView fifthCard = ViewBindings.findChildViewById(view, 2131362133);
                if (fifthCard != null) {
                  DrawerLayout drawerLayout = (DrawerLayout) view;
                  missingId = 2131362675;
                  MaterialCardView sixthCard = ViewBindings.findChildViewById(view, 2131362675);
                  if (sixthCard != null) {
                    missingId = 2131362830;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, 2131362830);
                    if (toolbar != null) {
                      missingId = 2131362831;
                      if (ViewBindings.findChildViewById(view, 2131362831) != null) {
                        return new MainBinding(drawerLayout, firstCard, secondCard, thirdCard,
                            adContainer, adBanner, fourthCard, fifthCard, sixthCard, toolbar);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onPause() {
    super.onPause();
  }

  @Override
  public final void setupViews() {
    binding.firstCard.setOnClickListener(new MainClickListener(this, 0));
    binding.fourthCard.setOnClickListener(new MainClickListener(this, 1));
    binding.secondCard.setOnClickListener(new MainClickListener(this, 2));
    binding.fifthCard.setOnClickListener(new MainClickListener(this, 3));
    binding.sixthCard.setOnClickListener(new MainClickListener(this, 4));
    binding.thirdCard.setOnClickListener(new MainClickListener(this, 5));
    binding.toolbar.setNavigationOnClickListener(new MainClickListener(this, 6));
    binding.toolbar.setOnMenuItemClickListener(new MenuItemListener(this, 2));
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (SubscriptionState.isSubscribed()) {
      binding.adBanner.setManager(App.adManager);
    }
  }
}
