// Stand-in for jp.wasabeef.recyclerview.animators.LandingAnimator: a RecyclerView item animator;
// this one animates item changes with the support library's default fades and moves.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class LandingAnimator extends DefaultItemAnimator {
}
