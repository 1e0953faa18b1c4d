/*
 * Parcelable holder that splits a link into a base url, company_id, bg_color and the leftover
 * query in extra, which starts with "&" when non-empty. The three-string constructor splits a
 * plain URL at "?", the one-string constructor parses a query with UrlQuerySanitizer, and the
 * Parcel constructor restores what writeToParcel wrote.
 */
package com.calvoria.zbase.widget.webview.bean;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenWebViewBean implements Parcelable {
    public String url;
    public String company_id;
    public String bg_color;//eg：#ffffff；
    public String extra;


    public OpenWebViewBean(String url, String company_id, String bg_color) {

        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            String[] split = url.split("\\?");
            this.url = split[0];
            if (split.length > 1) {
                extra = "&" + split[1];
            } else {
                extra = "";
            }
        } else {
            this.url = url;
        }
        this.company_id = company_id;
        this.bg_color = bg_color;

    }

    public OpenWebViewBean(String source) {
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(source);
        sanitizer.setAllowUnregisteredParamaters(true);
        UrlQuerySanitizer extraSanitizer = new UrlQuerySanitizer();
        extraSanitizer.setAllowUnregisteredParamaters(true);
        // This sanitizer keeps every character except NUL in unregistered values, and extra is
        // built from it. url, company_id and bg_color come from the first sanitizer and its
        // default value sanitizer.
        extraSanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
        extraSanitizer.parseUrl(source);
        StringBuilder builder = new StringBuilder();
        String url = "";
        // Links starting with http keep the text before the first "?" as the url. Other links take
        // it from the url parameter, which is null if absent.
        if (source.startsWith("http")) {
            String[] split = source.split("\\?");
            url = split[0];
        } else {
            url = sanitizer.getValue("url");
        }

        String company_id = "";
        String bg_color = "";
        List<String> parameterList = new ArrayList<>(sanitizer.getParameterSet());
        parameterList.remove("url");
        if (parameterList.contains("company_id")) {
            company_id = sanitizer.getValue("company_id");
            parameterList.remove("company_id");
        }
        if (parameterList.contains("bg_color")) {
            bg_color = sanitizer.getValue("bg_color");
            parameterList.remove("bg_color");
        }

        for (String keyName : parameterList) {
            builder.append("&");
            builder.append(Uri.encode(keyName));
            builder.append("=");
            builder.append(Uri.encode(extraSanitizer.getValue(keyName)));
        }
        this.url = url;
        this.company_id = company_id;
        this.bg_color = bg_color;
        extra = builder.toString();

    }

    public static final Creator<OpenWebViewBean> CREATOR = new Creator<OpenWebViewBean>() {
        @Override
        public OpenWebViewBean createFromParcel(Parcel source) {
            // The Parcel argument selects the Parcel constructor, not the query-parsing one.
            return new OpenWebViewBean(source);
        }

        @Override
        public OpenWebViewBean[] newArray(int size) {
            return new OpenWebViewBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(this.url);
        dest.writeString(this.company_id);
        dest.writeString(this.bg_color);
        dest.writeString(this.extra);
    }

    public OpenWebViewBean(Parcel in) {
        this.url = in.readString();
        this.company_id = in.readString();
        this.bg_color = in.readString();
        this.extra = in.readString();
    }


}
