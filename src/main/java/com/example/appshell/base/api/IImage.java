/*
 * Loads an image from a URL into an ImageView, plain or rounded, with separate avatar variants of
 * each.
 */
package com.example.appshell.base.api;

import android.widget.ImageView;

public interface IImage {
    void displayImage(String url, ImageView imageView);

    void displayAvater(String url, ImageView imageView);

    void displayImageWithRound(String url, ImageView imageView);

    void displayAvaterWithRound(String url, ImageView imageView);
}
