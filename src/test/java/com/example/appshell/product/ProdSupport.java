package com.example.appshell.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoVO;
import com.google.gson.JsonElement;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.example.appshell.AppTestSupport.call;
import static com.example.appshell.AppTestSupport.pump;

/** Shared steps of the product tests: the server, the products tab, taps on texts, the gateway. */
final class ProdSupport {
    private ProdSupport() {
    }
    /** The main screen with its products tab shown. */
    static MainActivity productsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump(1000);
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(1).select();
        pump(2500);
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return (T) f;
            T c = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), cls) : null;
            if (c != null) return c;
        }
        return null;
    }

    /** Taps the list row (or the view itself, outside lists) that shows this text. */
    static void tap(Activity activity, String text) {
        tap(activity, text, activity.getWindow().getDecorView());
    }

    static void tap(Activity activity, String text, View root) {
        View v = AppTestSupport.find(root, text);
        if (v == null) {
            List<String> t = new ArrayList<>();
            collect(root, t);
            throw new AssertionError("no \"" + text + "\" on " + t);
        }
        // the nearest view that listens for taps: the text itself, its box, or its list row
        View row = v;
        while (!row.hasOnClickListeners() && row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        (row.hasOnClickListeners() || row.getParent() instanceof RecyclerView ? row : v).performClick();
        pump(300);
    }

    static RecyclerView firstList(View root) {
        if (root instanceof RecyclerView && root.isShown()) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView rv = firstList(((ViewGroup) root).getChildAt(i));
                if (rv != null) return rv;
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return AppTestSupport.find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The texts of each row of a list, one string per row. */
    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            collect(rv.getChildAt(i), t);
            out.add(String.join("|", t));
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A new member signed up by SMS at the server, logged in as the login screen stores it; returns the token. */
    static String signUp(String phone) throws Exception {
        call("Common/SendSms", "{\"Mobile\":\"" + phone + "\",\"ACTION\":3}");
        JsonElement u = call("Member/FastRegistration", "{\"Mobile\":\"" + phone + "\",\"VerifyCode\":\""
                + AppTestSupport.server().getLastSmsCode(phone) + "\"}");
        String token = u.getAsString();
        SPManage.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(new UserInfoVO().setToken(token).setLoginType(1));
        return token;
    }

    /** The product detail screen, opened with the extras the lists pass. */
    static ProductsDetailActivity detail(String code, String channel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), new ProductDetailRouteVO().setCode(code).setChannelId(channel));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductsDetailActivity.class).putExtras(bundle);
        ProductsDetailActivity a = Robolectric.buildActivity(ProductsDetailActivity.class, intent).setup().get();
        pump(3000);
        return a;
    }

}
