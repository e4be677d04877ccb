/*
 * Binds the views of one dialog layout to typed fields. inflate turns the layout resource into a
 * view tree and passes its root to bind, which looks up each child by id and builds an instance
 * only when every lookup succeeds. The root must be a RelativeLayout, because bind casts it to
 * that type. If any view is absent, bind stops at the first id not found and throws a
 * NullPointerException naming that id, so this class and the layout must keep the same ids.
 * Callers reach the views through the public fields and reach the tree through getRoot.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class DialogHyperwalletSelectBinding implements ViewBinding {
    /**
     * The root of the tree. It stays private so that callers reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomBlock;

    @NonNull
    public final TextView btn1DescLbl;

    @NonNull
    public final TextView btn1SubTitleLbl;

    @NonNull
    public final TextView btn1TitleLbl;

    @NonNull
    public final TextView btn2DescLbl;

    @NonNull
    public final TextView btn2SubTitleLbl;

    @NonNull
    public final TextView btn2TitleLbl;

    @NonNull
    public final TextView btn3DescLbl;

    @NonNull
    public final TextView btn3SubTitleLbl;

    @NonNull
    public final TextView btn3TitleLbl;

    @NonNull
    public final TextView btn4DescLbl;

    @NonNull
    public final TextView btn4SubTitleLbl;

    @NonNull
    public final TextView btn4TitleLbl;

    @NonNull
    public final LinearLayout btnBlock1;

    @NonNull
    public final LinearLayout btnBlock2;

    @NonNull
    public final LinearLayout btnBlock3;

    @NonNull
    public final LinearLayout btnBlock4;

    @NonNull
    public final RelativeLayout dismissBtnLayout;

    @NonNull
    public final ImageButton inApp1Btn;

    @NonNull
    public final FrameLayout inApp1BtnFrame;

    @NonNull
    public final ImageButton inApp2Btn;

    @NonNull
    public final FrameLayout inApp2BtnFrame;

    @NonNull
    public final ImageButton inApp3Btn;

    @NonNull
    public final FrameLayout inApp3BtnFrame;

    @NonNull
    public final ImageButton inApp4Btn;

    @NonNull
    public final FrameLayout inApp4BtnFrame;

    /**
     * Bound from the id post_container. That id is the only one here spelled with an underscore,
     * and the field takes its camel-case form.
     */
    @NonNull
    public final RelativeLayout postContainer;

    @NonNull
    public final LinearLayout postContentHolder;

    @NonNull
    public final ImageButton receiptBtn;

    @NonNull
    public final ImageButton receiptBtn2;

    @NonNull
    public final TextView titleLbl;

    @NonNull
    public final LinearLayout topBlock;

    /**
     * The constructor is private, so bind is the only way to get an instance, and bind calls it
     * only after every lookup has returned a view. As a result, no field of a built binding is
     * null.
     */
    private DialogHyperwalletSelectBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomBlock,
            @NonNull TextView btn1DescLbl, @NonNull TextView btn1SubTitleLbl, @NonNull TextView btn1TitleLbl,
            @NonNull TextView btn2DescLbl, @NonNull TextView btn2SubTitleLbl, @NonNull TextView btn2TitleLbl,
            @NonNull TextView btn3DescLbl, @NonNull TextView btn3SubTitleLbl, @NonNull TextView btn3TitleLbl,
            @NonNull TextView btn4DescLbl, @NonNull TextView btn4SubTitleLbl, @NonNull TextView btn4TitleLbl,
            @NonNull LinearLayout btnBlock1, @NonNull LinearLayout btnBlock2, @NonNull LinearLayout btnBlock3,
            @NonNull LinearLayout btnBlock4, @NonNull RelativeLayout dismissBtnLayout,
            @NonNull ImageButton inApp1Btn, @NonNull FrameLayout inApp1BtnFrame, @NonNull ImageButton inApp2Btn,
            @NonNull FrameLayout inApp2BtnFrame, @NonNull ImageButton inApp3Btn,
            @NonNull FrameLayout inApp3BtnFrame, @NonNull ImageButton inApp4Btn,
            @NonNull FrameLayout inApp4BtnFrame, @NonNull RelativeLayout postContainer,
            @NonNull LinearLayout postContentHolder, @NonNull ImageButton receiptBtn,
            @NonNull ImageButton receiptBtn2, @NonNull TextView titleLbl, @NonNull LinearLayout topBlock) {
        this.rootView = rootView;
        this.bottomBlock = bottomBlock;
        this.btn1DescLbl = btn1DescLbl;
        this.btn1SubTitleLbl = btn1SubTitleLbl;
        this.btn1TitleLbl = btn1TitleLbl;
        this.btn2DescLbl = btn2DescLbl;
        this.btn2SubTitleLbl = btn2SubTitleLbl;
        this.btn2TitleLbl = btn2TitleLbl;
        this.btn3DescLbl = btn3DescLbl;
        this.btn3SubTitleLbl = btn3SubTitleLbl;
        this.btn3TitleLbl = btn3TitleLbl;
        this.btn4DescLbl = btn4DescLbl;
        this.btn4SubTitleLbl = btn4SubTitleLbl;
        this.btn4TitleLbl = btn4TitleLbl;
        this.btnBlock1 = btnBlock1;
        this.btnBlock2 = btnBlock2;
        this.btnBlock3 = btnBlock3;
        this.btnBlock4 = btnBlock4;
        this.dismissBtnLayout = dismissBtnLayout;
        this.inApp1Btn = inApp1Btn;
        this.inApp1BtnFrame = inApp1BtnFrame;
        this.inApp2Btn = inApp2Btn;
        this.inApp2BtnFrame = inApp2BtnFrame;
        this.inApp3Btn = inApp3Btn;
        this.inApp3BtnFrame = inApp3BtnFrame;
        this.inApp4Btn = inApp4Btn;
        this.inApp4BtnFrame = inApp4BtnFrame;
        this.postContainer = postContainer;
        this.postContentHolder = postContentHolder;
        this.receiptBtn = receiptBtn;
        this.receiptBtn2 = receiptBtn2;
        this.titleLbl = titleLbl;
        this.topBlock = topBlock;
    }

    /**
     * The return type is RelativeLayout, narrower than the View that ViewBinding declares. Java's
     * covariant return types allow this, so callers get the concrete type without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHyperwalletSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the view is inflated without layout params from any parent
        // and is not attached anywhere. The caller must add it to a parent itself, for example as
        // a dialog's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHyperwalletSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that the root's layout params are built for it. Attaching is
        // always false here and done by hand below, because LayoutInflater.inflate with
        // attachToParent true returns the parent, not the layout's root, and bind needs the root.
        View root = inflater.inflate(R.layout.dialog_hyperwallet_select, parent, false);
        // Passing true for attachToParent requires a non-null parent, since the root is added to
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches the tree just inflated, so inflate either returns a complete binding or
        // throws; it never returns a partial one.
        return bind(root);
    }

    /**
     * bind also works on a tree inflated elsewhere. findViewById searches the given view and all
     * its descendants. If the root is not a RelativeLayout, the cast in the final constructor call
     * throws ClassCastException even when every child is found.
     */
    @NonNull
    public static DialogHyperwalletSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The labelled block lets each failed lookup skip the constructor call with a plain break,
        // without nesting ifs. id is set just before each lookup, so after a break it holds the id
        // that failed.
        missingId: {
            // Lookups run in field order. For example, if both btn2TitleLbl and topBlock are
            // absent, the exception names btn2TitleLbl, because its lookup comes first and the
            // break stops the later ones.
            id = R.id.bottomBlock;
            LinearLayout bottomBlock = rootView.findViewById(id);
            if (bottomBlock == null) {
                break missingId;
            }

            id = R.id.btn1DescLbl;
            TextView btn1DescLbl = rootView.findViewById(id);
            if (btn1DescLbl == null) {
                break missingId;
            }

            id = R.id.btn1SubTitleLbl;
            TextView btn1SubTitleLbl = rootView.findViewById(id);
            if (btn1SubTitleLbl == null) {
                break missingId;
            }

            id = R.id.btn1TitleLbl;
            TextView btn1TitleLbl = rootView.findViewById(id);
            if (btn1TitleLbl == null) {
                break missingId;
            }

            id = R.id.btn2DescLbl;
            TextView btn2DescLbl = rootView.findViewById(id);
            if (btn2DescLbl == null) {
                break missingId;
            }

            id = R.id.btn2SubTitleLbl;
            TextView btn2SubTitleLbl = rootView.findViewById(id);
            if (btn2SubTitleLbl == null) {
                break missingId;
            }

            id = R.id.btn2TitleLbl;
            TextView btn2TitleLbl = rootView.findViewById(id);
            if (btn2TitleLbl == null) {
                break missingId;
            }

            id = R.id.btn3DescLbl;
            TextView btn3DescLbl = rootView.findViewById(id);
            if (btn3DescLbl == null) {
                break missingId;
            }

            id = R.id.btn3SubTitleLbl;
            TextView btn3SubTitleLbl = rootView.findViewById(id);
            if (btn3SubTitleLbl == null) {
                break missingId;
            }

            id = R.id.btn3TitleLbl;
            TextView btn3TitleLbl = rootView.findViewById(id);
            if (btn3TitleLbl == null) {
                break missingId;
            }

            id = R.id.btn4DescLbl;
            TextView btn4DescLbl = rootView.findViewById(id);
            if (btn4DescLbl == null) {
                break missingId;
            }

            id = R.id.btn4SubTitleLbl;
            TextView btn4SubTitleLbl = rootView.findViewById(id);
            if (btn4SubTitleLbl == null) {
                break missingId;
            }

            id = R.id.btn4TitleLbl;
            TextView btn4TitleLbl = rootView.findViewById(id);
            if (btn4TitleLbl == null) {
                break missingId;
            }

            id = R.id.btnBlock1;
            LinearLayout btnBlock1 = rootView.findViewById(id);
            if (btnBlock1 == null) {
                break missingId;
            }

            id = R.id.btnBlock2;
            LinearLayout btnBlock2 = rootView.findViewById(id);
            if (btnBlock2 == null) {
                break missingId;
            }

            id = R.id.btnBlock3;
            LinearLayout btnBlock3 = rootView.findViewById(id);
            if (btnBlock3 == null) {
                break missingId;
            }

            id = R.id.btnBlock4;
            LinearLayout btnBlock4 = rootView.findViewById(id);
            if (btnBlock4 == null) {
                break missingId;
            }

            id = R.id.dismissBtnLayout;
            RelativeLayout dismissBtnLayout = rootView.findViewById(id);
            if (dismissBtnLayout == null) {
                break missingId;
            }

            // Each button is looked up separately from the frame that holds it. Both must be
            // present, even though the button probably sits inside its frame.
            id = R.id.inApp1Btn;
            ImageButton inApp1Btn = rootView.findViewById(id);
            if (inApp1Btn == null) {
                break missingId;
            }

            id = R.id.inApp1BtnFrame;
            FrameLayout inApp1BtnFrame = rootView.findViewById(id);
            if (inApp1BtnFrame == null) {
                break missingId;
            }

            id = R.id.inApp2Btn;
            ImageButton inApp2Btn = rootView.findViewById(id);
            if (inApp2Btn == null) {
                break missingId;
            }

            id = R.id.inApp2BtnFrame;
            FrameLayout inApp2BtnFrame = rootView.findViewById(id);
            if (inApp2BtnFrame == null) {
                break missingId;
            }

            id = R.id.inApp3Btn;
            ImageButton inApp3Btn = rootView.findViewById(id);
            if (inApp3Btn == null) {
                break missingId;
            }

            id = R.id.inApp3BtnFrame;
            FrameLayout inApp3BtnFrame = rootView.findViewById(id);
            if (inApp3BtnFrame == null) {
                break missingId;
            }

            id = R.id.inApp4Btn;
            ImageButton inApp4Btn = rootView.findViewById(id);
            if (inApp4Btn == null) {
                break missingId;
            }

            id = R.id.inApp4BtnFrame;
            FrameLayout inApp4BtnFrame = rootView.findViewById(id);
            if (inApp4BtnFrame == null) {
                break missingId;
            }

            // The id spelling differs from the local name here. A rename on either side must keep
            // R.id.post_container matching the layout, or bind throws on this lookup.
            id = R.id.post_container;
            RelativeLayout postContainer = rootView.findViewById(id);
            if (postContainer == null) {
                break missingId;
            }

            id = R.id.postContentHolder;
            LinearLayout postContentHolder = rootView.findViewById(id);
            if (postContentHolder == null) {
                break missingId;
            }

            id = R.id.receiptBtn;
            ImageButton receiptBtn = rootView.findViewById(id);
            if (receiptBtn == null) {
                break missingId;
            }

            id = R.id.receiptBtn2;
            ImageButton receiptBtn2 = rootView.findViewById(id);
            if (receiptBtn2 == null) {
                break missingId;
            }

            id = R.id.titleLbl;
            TextView titleLbl = rootView.findViewById(id);
            if (titleLbl == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all thirty-two children
            // were found.
            id = R.id.topBlock;
            LinearLayout topBlock = rootView.findViewById(id);
            if (topBlock == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. Since most of them share
            // a type, swapping two neighbours would still compile and silently bind the wrong
            // views.
            return new DialogHyperwalletSelectBinding((RelativeLayout) rootView, bottomBlock, btn1DescLbl,
                    btn1SubTitleLbl, btn1TitleLbl, btn2DescLbl, btn2SubTitleLbl, btn2TitleLbl, btn3DescLbl,
                    btn3SubTitleLbl, btn3TitleLbl, btn4DescLbl, btn4SubTitleLbl, btn4TitleLbl, btnBlock1, btnBlock2,
                    btnBlock3, btnBlock4, dismissBtnLayout, inApp1Btn, inApp1BtnFrame, inApp2Btn, inApp2BtnFrame,
                    inApp3Btn, inApp3BtnFrame, inApp4Btn, inApp4BtnFrame, postContainer, postContentHolder, receiptBtn,
                    receiptBtn2, titleLbl, topBlock);
        }
        // This is reached only by a break. getResourceName gives the full package:type/entry form,
        // for example com.app.mycrogig:id/titleLbl when the title label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown here, not a more specific exception, so callers that
        // catch NullPointerException also catch a layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
