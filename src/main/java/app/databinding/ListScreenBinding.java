/*
 * Abstract binding for a list screen with header, content and footer LinearLayouts, a RecyclerView
 * and a title TextView. The constructor sets those six fields, then points three more names at the
 * same objects. btnDownload, btnMoreOptions and recyclerShare therefore hold no views of their
 * own.
 */
package app.databinding;

import android.view.View;

public abstract class ListScreenBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.LinearLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleText;
    // the names the share-options sheet reads these views under
    public final android.widget.LinearLayout btnDownload;
    public final android.widget.LinearLayout btnMoreOptions;
    public final androidx.recyclerview.widget.RecyclerView recyclerShare;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout footerLayout, android.widget.LinearLayout headerLayout, androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        // These are aliases, not copies: btnDownload is the same object as contentLayout,
        // btnMoreOptions as footerLayout, and recyclerShare as recyclerView. A listener or adapter
        // set under one name shows under the other.
        this.btnDownload = contentLayout;
        this.btnMoreOptions = footerLayout;
        this.recyclerShare = recyclerView;
    }

}
