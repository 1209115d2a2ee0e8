/*
 * Binds CollectionActivity's mTlCollection to the tl_collection TabLayout after the base class
 * binds its own views, and clears that field again in unbind.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class CollectionActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Searches from the window's decor view, so the whole window is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTlCollection = Utils.findRequiredViewAsType(source, R.id.tl_collection, "field 'mTlCollection'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // Nulling target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlCollection = null;

    super.unbind();
  }
}
