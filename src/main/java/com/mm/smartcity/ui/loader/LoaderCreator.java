/*
 * Builds AVLoadingIndicatorView loading views whose animation is picked by a type string. create
 * keeps a static map from that string to an Indicator, and on a miss getIndicator turns the string
 * into a class name and builds it by reflection.
 */
package com.mm.smartcity.ui.loader;

import android.content.Context;

import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;

import java.util.WeakHashMap;

/**
 * 创建Loading视图
 */
public final class LoaderCreator {

    /**
     * An Indicator built for a type is handed to every later view of that type for as long as its
     * entry stays in the map.
     */
    private static final WeakHashMap<String, Indicator> LOADING_MAP = new WeakHashMap<>();

    static AVLoadingIndicatorView create(String type, Context context) {
        final AVLoadingIndicatorView avLoadingIndicatorView = new AVLoadingIndicatorView(context);
        if (LOADING_MAP.get(type) == null) {
            final Indicator indicator = getIndicator(type);
            LOADING_MAP.put(type, indicator);
        }
        avLoadingIndicatorView.setIndicator(LOADING_MAP.get(type));
        return avLoadingIndicatorView;
    }

    private static Indicator getIndicator(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        final StringBuilder drawableClassName = new StringBuilder();
        // A name with no dot gets the library's indicators package put in front: "Foo" becomes the
        // AVLoadingIndicatorView package name plus ".indicators.Foo". A dotted name is taken as a
        // full class name.
        if (!name.contains(".")) {
            final String defaultPackageName = AVLoadingIndicatorView.class.getPackage().getName();
            drawableClassName.append(defaultPackageName)
                    .append(".indicators")
                    .append(".");
        }
        drawableClassName.append(name);
        try {
            final Class<?> drawableClass = Class.forName(drawableClassName.toString());
            return (Indicator) drawableClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
