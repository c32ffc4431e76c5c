/*
 * Holds a firmware image version as a raw 32-bit value with a format code and an OTA version, and
 * decodes it into major, minor, revision and build fields plus a display string. The Builder
 * gathers the three raw inputs, and build() passes them to the private constructor, which stores
 * them and runs parseVersionFields() so the decoded fields are ready before first use. compare()
 * orders two instances by their decoded fields. Instances cross Android Parcels with every decoded
 * field and the string written and read in one fixed order, so they are not parsed again.
 */
package com.realsil.sdk.dfu.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.realsil.sdk.dfu.utils.DfuUtils;

import java.util.Locale;

public class ImageVersionWrapper implements Parcelable
{
    /**
     * The three COMPARE_ values are the results of compare(); INVALID_VERSION is a sentinel
     * checked against imageVersion, not a compare result.
     */
    public static final int COMPARE_VERSION_LOW = -1;
	public static final int COMPARE_VERSION_EQUAL = 0;
	public static final int COMPARE_VERSION_HIGH = 1;
	public static final int INVALID_VERSION = -1;
	
    /**
     * These fields are public, so assigning imageVersion, format or otaVersion directly leaves the
     * decoded fields stale until parseVersionFields() runs again.
     */
    public int otaVersion;
	public int imageVersion;
	public int format;
	public int major;
	public int minor;
	public int revision;
	public int buildnum;
	public String formatedVersion;
	
	/**
	 * Unset builder fields stay 0: format 0 takes the fallback branch, and otaVersion 0 makes the
	 * packed formats show the raw number.
	 */
	public static final class Builder
	{
	    public int otaVersion;
		public int imageVersion;
		public int format;

		public ImageVersionWrapper build()
		{
			return new ImageVersionWrapper(otaVersion,
					imageVersion, format);
		}

		public Builder setFormat(int format)
		{
			this.format = format;
			return this;
		}

		public Builder setFormatWithIc(int ic)
		{
			this.format = DfuUtils.getImageVersionFormatWithIc(ic);
			return this;
		}

		public Builder setFormatWithBitNumber(int ic, int bitNumber)
		{
			this.format = DfuUtils.getImageVersionFormatWithBitNumber(ic, bitNumber);
			return this;
		}

		public Builder setFormatWithBinId(int binId, int idNumber)
		{
			this.format = DfuUtils.getImageVersionFormatWithBinId(binId, idNumber);
			return this;
		}

		public Builder setImageVersion(int imageVersion)
		{
			this.imageVersion = imageVersion;
			return this;
		}
		
		public Builder setOtaVersion(int version){
		    this.otaVersion = version;
		    return this;
		}

	}
	
	/**
	 * Dispatches on format; formats 1, 2, 3, 5 and 6 split the value into fields only when
	 * otaVersion is positive, and otherwise put the whole value in major with its decimal text as
	 * the string.
	 */
	public final void parseVersionFields()
	{
		if (INVALID_VERSION == imageVersion){
		    major = 0;
		    minor = 0;
		    revision = 0;
		    buildnum = 0;
		    formatedVersion = String.format(Locale.US, "%d.%d.%d.%d", major, minor, revision, buildnum);
		}else if(format == 1){
			if(otaVersion <= 0){
				major = imageVersion;
				minor = 0;
				revision = 0;
				buildnum = 0;
				formatedVersion = String.valueOf(imageVersion);
			}else{
				// lowest byte first
				major = (imageVersion & 0xff);
				minor = ((imageVersion >> 8) & 0xff);
				revision = ((imageVersion >> 16) & 0xff);
				buildnum = ((imageVersion >> 24) & 0xff);
				formatedVersion = String.format(Locale.US, "%d.%d.%d.%d", major, minor, revision, buildnum);
			}
		}else if(format == 2){
			if(otaVersion <= 0){
				major = imageVersion;
				minor = 0;
				revision = 0;
				buildnum = 0;
				formatedVersion = String.valueOf(imageVersion);
			}else{
				// highest byte first
				major = ((imageVersion >> 24) & 0xff);
				minor = ((imageVersion >> 16) & 0xff);
				revision = ((imageVersion >> 8) & 0xff);
				buildnum = ((imageVersion >> 0) & 0xff);
				formatedVersion = String.format(Locale.US, "%d.%d.%d.%d", major, minor, revision, buildnum);
			}
		}else if(format == 3){
			if(otaVersion <= 0){
				major = imageVersion;
				minor = 0;
				revision = 0;
				buildnum = 0;
				formatedVersion = String.valueOf(imageVersion);
			}else{
				// Bit layout: 4 bits major, 8 bits minor, 15 bits revision at bits 12-26, 5 bits
				// build at bits 27-31; 0x00001012 gives 2.1.1.0.
				major = ((imageVersion >> 0) & 0xf);
				minor = ((imageVersion >> 4) & 0xff);
				revision = ((imageVersion >> 12) & 0x7fff);
				buildnum = ((imageVersion >> 27) & 0x1f);
				formatedVersion = String.format(Locale.US, "%d.%d.%d.%d", major, minor, revision, buildnum);
			}
		}else if(format == 5){
			if(otaVersion <= 0){
				major = imageVersion;
				minor = 0;
				revision = 0;
				buildnum = 0;
				formatedVersion = String.valueOf(imageVersion);
			}else{
				// Bit layout: 4 bits major, 8 bits minor, 9 bits revision at bits 12-20, 11 bits
				// build at bits 21-31, so the masks cover all 32 bits.
				major = ((imageVersion >> 0) & 0xf);
				minor = ((imageVersion >> 4) & 0xff);
				revision = ((imageVersion >> 12) & 0x1ff);
				buildnum = ((imageVersion >> 21) & 0x7ff);
				formatedVersion = String.format(Locale.US, "%d.%d.%d.%d", major, minor, revision, buildnum);
			}
		}else if(format == 6){
		    if(otaVersion <= 0){
                major = imageVersion;
                minor = 0;
                revision = 0;
                buildnum = 0;
                formatedVersion = String.valueOf(imageVersion);
            }else{
                // Only the low 16 bits count and major and minor are forced to 0; 0x0203 gives
                // 0.0.2.3.
                major = 0;
                minor = 0;
                revision = (imageVersion >> 8) & 0xFF;
                buildnum = (imageVersion) & 0xFF;
                formatedVersion = String.format(Locale.US, "%d.%d.%d.%d", major, minor, revision, buildnum);
            }
		}else if(format == 4){
		    // Formats 4, 7 and any unknown code keep the raw value whatever otaVersion is.
		    major = imageVersion;
		    minor = 0;
		    revision = 0;
		    buildnum = 0;
		    formatedVersion = String.valueOf(imageVersion);
		}else if(format == 7){
            major = imageVersion;
            minor = 0;
            revision = 0;
            buildnum = 0;
            formatedVersion = String.valueOf(imageVersion);
        }else{
	        major = imageVersion;
            minor = 0;
            revision = 0;
            buildnum = 0;
            formatedVersion = String.valueOf(imageVersion);
		}
	}
	
	/**
	 * compare current image version (this) with the target version
	 * @param target
	 * @return
	 */
	public int compare(ImageVersionWrapper target)
	{
		if(major > target.getMajor())
			return COMPARE_VERSION_HIGH;
		else if(major == target.getMajor()){
			if(minor > target.getMinor())
				return COMPARE_VERSION_HIGH;
			else if(minor == target.getMinor()){
				if(revision > target.getRevision())
					return COMPARE_VERSION_HIGH;
				else if(revision == target.getRevision()){
					if(buildnum > target.getBuildnum())
						return COMPARE_VERSION_HIGH;
					else if(buildnum == target.getBuildnum())
						return COMPARE_VERSION_EQUAL;
					else
						return COMPARE_VERSION_LOW;
				}
				else
					return COMPARE_VERSION_LOW;
			}
			else
				return COMPARE_VERSION_LOW;
		}
		else
			return COMPARE_VERSION_LOW;
	}

	public int getBuildnum() {
		return buildnum;
	}

	public int getFormat() {
		return format;
	}

	public String getFormatedVersion() {
		return formatedVersion;
	}
	
	public int getImageVersion() {
		return imageVersion;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getOtaVersion() {
        return otaVersion;
    }

    public int getRevision() {
		return revision;
	}

	@Override
    public String toString(){
        // imageVersion is printed as eight hex digits beside the decoded fields.
        return String.format(Locale.US, "otaVersion=[%d], imageVersion=[%08X], format=[%d]\n" +
                "formatedVersion=(%d.%d.%d.%d)->[%s]", 
                otaVersion,
                imageVersion, 
                format, 
                major, minor, revision, buildnum, formatedVersion);
    }
	
    /**
     * Parsing here is what fills the decoded fields for builder-made instances.
     */
    private ImageVersionWrapper(int otaVersion, int version, int format){
        this.otaVersion = otaVersion;
		this.imageVersion = version;
		this.format = format;
		
		parseVersionFields();
	}

    /*
     * for Parcel<--->Stream
     */
	@Override
	public int describeContents() {
		return 0;
	}


	public static final Creator<ImageVersionWrapper> CREATOR= new Creator<ImageVersionWrapper>() {

		@Override
		public ImageVersionWrapper createFromParcel(Parcel source) {
			
			return new ImageVersionWrapper(source);
		}

		@Override
		public ImageVersionWrapper[] newArray(int size) {
			return new ImageVersionWrapper[size];
		}
	};
	

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; the decoded fields
        // are copied as they are, not derived again.
        dest.writeInt(otaVersion);
		dest.writeInt(imageVersion);
		dest.writeInt(format);
		dest.writeInt(major);
		dest.writeInt(minor);
		dest.writeInt(revision);
		dest.writeInt(buildnum);
		dest.writeString(formatedVersion);
	}
	
	/**
	 * Reads in the same order as writeToParcel and skips parseVersionFields(), so the fields keep
	 * the sender's values.
	 */
	public ImageVersionWrapper(Parcel source){
        otaVersion = source.readInt();
		imageVersion = source.readInt();
		format = source.readInt();
		major = source.readInt();
		minor = source.readInt();
		revision = source.readInt();
		buildnum = source.readInt();
		formatedVersion = source.readString();
	}
}
