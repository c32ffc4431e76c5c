package com.cyroren.gamepad_floating_window.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyroren.gamepad_floating_window.R;
import com.cyroren.gamepad_floating_window.model.MapperInfo;

/**
 * One mapped key or joystick on the mapping view, sized by its MapperInfo's location size and
 * showing the key's picture.
 */
public class MapperButton extends FrameLayout {
    public MapperInfo mapperInfo;
    ImageView keyImage;

    public MapperButton(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.mapper_button, this, true);
        keyImage = findViewById(R.id.key_image);
    }

    /**
     * gray: shows the key's gray picture, as for a key that is already placed.
     */
    public void setMapperInfo(MapperInfo info, boolean gray) {
        mapperInfo = info;
        int size = info.getLocationInfoSize();
        LayoutParams lp = new LayoutParams(size, size);
        keyImage.setLayoutParams(lp);
        setBackgroundResource(gray ? info.getGrayImage() : info.getImage());
    }

    /**
     * The top-left corner of this button on screen.
     */
    public int[] getLocationOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location;
    }

    /**
     * The centre of this button on screen.
     */
    public int[] getCenterPosition() {
        int[] location = getLocationOnScreen();
        return new int[]{location[0] + getWidth() / 2, location[1] + getHeight() / 2};
    }
}
