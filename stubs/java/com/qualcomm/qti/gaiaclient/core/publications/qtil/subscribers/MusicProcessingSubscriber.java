// Stand-in for the Qualcomm GAIA client SDK (not served): hears which EQ preset the earbuds have selected.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.PreSet;

public interface MusicProcessingSubscriber {
    void onSelectedPreset(PreSet preset);
}
