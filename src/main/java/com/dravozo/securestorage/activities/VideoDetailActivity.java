/*
 * Plays one stored video with system playback controls and offers download, delete and share from
 * a floating action menu. RecordVideoActivity opens this screen after a recording. onCreate
 * resolves the item named in the "statusmodel" extra through AppUtils.findItem and builds the
 * menu. onResume sets the file as the video source and starts playback each time the screen comes
 * to the front. Taps on either an entry's label or its icon lower-case that label and go to
 * handleAction, which matches it against fixed strings.
 */
package com.dravozo.securestorage.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

public class VideoDetailActivity extends AppCompatActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {
    public VideoView videoView;
    /**
     * The video on screen; its file path is used both for playback and by every menu action.
     */
    public MediaItem statusModel;

    public RapidFloatingActionButton rapidFloatingActionButton;
    public RapidFloatingActionLayout rapidFloatingActionLayout;
    public RapidFloatingActionHelper floatingActionHelper;
    public Activity activity;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        activity = this;
        AppUtils.log("On VideoDetail");

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBar.setNavigationIcon(R.drawable.activity_back_icon);
        toolBar.setTitle("Video Status");
        toolBar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        // The back arrow closes this screen.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        videoView = (VideoView) findViewById(R.id.videoView);
        rapidFloatingActionLayout = (RapidFloatingActionLayout) findViewById(R.id.activity_main_rfal);
        rapidFloatingActionButton = (RapidFloatingActionButton) findViewById(R.id.activity_main_rfab);

        // The key matches the one RecordVideoActivity writes when it opens this screen.
        String itemName = getIntent().getExtras().getString("statusmodel");
        statusModel = AppUtils.findItem(itemName);
        AppUtils.log("On ShowVideoDetail");
        // The controller is attached before any source is set; playback itself only begins in
        // onResume.
        videoView.setMediaController(new MediaController(this));

        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(this);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);

        // Menu entries: label, icon, normal and pressed icon colour
        ArrayList<RFACLabelItem> items = new ArrayList<>();
        RFACLabelItem downloadItem = new RFACLabelItem<>();
        downloadItem.setLabel("Download To Gallery");
        downloadItem.setResId(R.drawable.download_icon);
        // These are colour resource ids, not colour values, boxed once and shared by all three
        // entries.
        Integer normalColor = R.color.colorPrimary;
        downloadItem.setIconNormalColor(normalColor);
        Integer pressedColor = R.color.colorPrimaryDark;
        downloadItem.setIconPressedColor(pressedColor);
        items.add(downloadItem);
        RFACLabelItem deleteItem = new RFACLabelItem<>();
        deleteItem.setLabel("Delete");
        deleteItem.setResId(R.drawable.delete_icon);
        deleteItem.setIconNormalColor(normalColor);
        deleteItem.setIconPressedColor(pressedColor);
        items.add(deleteItem);
        RFACLabelItem shareItem = new RFACLabelItem<>();
        shareItem.setLabel("Share");
        shareItem.setResId(R.drawable.share_icon);
        shareItem.setIconNormalColor(normalColor);
        shareItem.setIconPressedColor(pressedColor);
        items.add(shareItem);
        if (!items.isEmpty()) {
            rfaContent.setItems(items);
        }
        rfaContent.setIconShadowColor(0xff888888);
        RapidFloatingActionHelper helper = new RapidFloatingActionHelper(
                this, rapidFloatingActionLayout, rapidFloatingActionButton, rfaContent
        );
        helper.build();
        floatingActionHelper = helper;


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the video starts again
        // when the user comes back from sharing or the gallery.
        videoView.setVideoPath(statusModel.file.getPath());
        videoView.start();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }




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
        floatingActionHelper.collapseContent();

    }

    /**
     * Any label other than the three menu texts is ignored; the method string only appears in log
     * lines.
     */
    public final void handleAction(String label) {
        String method = "";


        if (label.equals("download to gallery")) {
            method = "Standard";
            AppUtils.log("On VideoDetail -> Download To Gallery");
            // Saves a gallery copy through MediaStorage with this activity as the context; the
            // screen stays open.
            MediaStorage.saveVideoToGallery(statusModel.file.getPath(), activity);

        } else if (label.equals("share")) {

            method = "Standard";
            AppUtils.log("On VideoDetail -> Share From App " + method);
            // MediaType.VIDEO tells MediaStorage to share the file as a video.
            MediaStorage.shareMedia(statusModel.file.getPath(), activity, MediaType.VIDEO);

        } else if (label.equals("delete")) {
            method = "Standard";
            AppUtils.log("On VideoDetail -> Delete From App " + method);
            // Deletion is tried only if the file exists, and the screen closes only when
            // File.delete reports success.
            if (statusModel.file.exists()) {
                boolean deleted = statusModel.file.delete();
                if (deleted) finish();
            }

        }
    }

}
