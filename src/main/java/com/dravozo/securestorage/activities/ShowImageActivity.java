/*
 * Shows one stored image and offers download, delete and share through a floating action menu. The
 * item's name arrives in the "statusmodel" extra and is resolved with AppUtils.findItem into a
 * MediaItem; Picasso then loads that item's file into the ImageView. Both menu callbacks
 * lower-case the tapped entry's label and pass it to handleAction, which dispatches on that text.
 * The labels built in onCreate and the strings compared in handleAction therefore have to stay in
 * step. statusModel is set once in onCreate and read by every action afterwards.
 */
package com.dravozo.securestorage.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.dravozo.securestorage.R;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

import common.util.AppUtils;

import app.model.MediaItem;
import app.storage.MediaStorage;
import app.storage.MediaType;

import java.util.ArrayList;

public class ShowImageActivity extends AppCompatActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {

    public ImageView imageView;
    /**
     * The image on screen, looked up by name in onCreate; each action in handleAction works on its
     * file.
     */
    public MediaItem statusModel;
    public RapidFloatingActionButton rapidFloatingActionButton;
    public RapidFloatingActionLayout rapidFloatingActionLayout;
    /**
     * Kept so the click callbacks can collapse the menu after an action.
     */
    public RapidFloatingActionHelper floatingActionHelper;
    /**
     * Set to this in onCreate and passed to MediaStorage as the context for saving and sharing.
     */
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        activity = this;
        AppUtils.log("On ShowImage");

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBar.setNavigationIcon(R.drawable.activity_back_icon);
        toolBar.setTitle("Picture Status");
        toolBar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        // The back arrow closes this screen.
        toolBar.setNavigationOnClickListener(v -> finish());

        imageView = (ImageView) findViewById(R.id.imageView);
        rapidFloatingActionLayout = (RapidFloatingActionLayout) findViewById(R.id.activity_main_rfal);
        rapidFloatingActionButton = (RapidFloatingActionButton) findViewById(R.id.activity_main_rfab);

        // This is the same key RecordVideoActivity uses when opening VideoDetailActivity; here it
        // names the image to show.
        String itemName = getIntent().getExtras().getString("statusmodel");
        AppUtils.log("On ShowPictureDetail");
        statusModel = AppUtils.findItem(itemName);

        try {
            // Picasso shows the loading drawable until the file decodes; the null callback means
            // there is no success or error notice.
            Picasso.get().load(statusModel.file)
                    .placeholder(R.drawable.loading)
                    .into(imageView, null);
        } catch (Exception e) {
            // Exceptions raised while starting the load are caught, so the screen still goes on to
            // build its menu.
            Log.getStackTraceString(e);

        }

        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(this);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);

        // Menu entries: label, icon, normal and pressed icon colour
        ArrayList<RFACLabelItem> items = new ArrayList<>();
        // Each label, once lower-cased, becomes the key handleAction compares, for example
        // "Download To Gallery" becomes "download to gallery".
        RFACLabelItem downloadItem = new RFACLabelItem<>();
        downloadItem.setLabel("Download To Gallery");
        downloadItem.setResId(R.drawable.download_icon);
        downloadItem.setIconNormalColor(R.color.colorPrimary);
        downloadItem.setIconPressedColor(R.color.colorPrimaryDark);
        items.add(downloadItem);
        RFACLabelItem deleteItem = new RFACLabelItem<>();
        deleteItem.setLabel("Delete");
        deleteItem.setResId(R.drawable.delete_icon);
        deleteItem.setIconNormalColor(R.color.colorPrimary);
        deleteItem.setIconPressedColor(R.color.colorPrimaryDark);
        items.add(deleteItem);
        RFACLabelItem shareItem = new RFACLabelItem<>();
        shareItem.setLabel("Share");
        shareItem.setResId(R.drawable.share_icon);
        shareItem.setIconNormalColor(R.color.colorPrimary);
        shareItem.setIconPressedColor(R.color.colorPrimaryDark);
        items.add(shareItem);
        if (!items.isEmpty()) {
            rfaContent.setItems(items);
        }


        rfaContent.setIconShadowColor(0xff888888);
        // Joins the layout, the button and the label list into one menu; the helper is kept in
        // floatingActionHelper for collapsing after a tap.
        RapidFloatingActionHelper helper = new RapidFloatingActionHelper(
                this, rapidFloatingActionLayout, rapidFloatingActionButton, rfaContent
        );
        helper.build();
        floatingActionHelper = helper;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Called when the entry's label text is tapped; the icon tap below goes through the same
     * handleAction, so both behave alike.
     */
    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        String label = item.getLabel().toLowerCase();
        handleAction(label);
        floatingActionHelper.collapseContent();
        floatingActionHelper.collapseContent();
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        String label = item.getLabel().toLowerCase();
        handleAction(label);
        floatingActionHelper.collapseContent();
    }

    /**
     * Compares the lower-cased label with the three menu texts, and any other label does nothing.
     * The method string only feeds the log line.
     */
    public final void handleAction(String label) {
        String method = "";


        if (label.equals("download to gallery")) {
            method = "Standard";
            AppUtils.log("On ImageDetail -> Download To Gallery" + " " + method);
            // Saves a gallery copy through MediaStorage; this screen stays open afterwards.
            MediaStorage.saveImageToGallery(statusModel.file.getPath(), activity);

        } else if (label.equals("share")) {

            method = "From App";
            AppUtils.log("On ImageDetail -> Share" + " " + method);
            // MediaType.PICTURE tells MediaStorage to share the file as an image.
            MediaStorage.shareMedia(statusModel.file.getPath(), activity, MediaType.PICTURE);


        } else if (label.equals("delete")) {
            // Nothing happens if the file is already gone; the screen closes only when File.delete
            // reports success, otherwise it stays on the image.
            if (statusModel.file.exists()) {
                method = "From App Standard";
                AppUtils.log("On ImageDetail -> Delete" + " " + method);
                boolean deleted = statusModel.file.delete();
                if (deleted) finish();
            }


        }
    }

}
