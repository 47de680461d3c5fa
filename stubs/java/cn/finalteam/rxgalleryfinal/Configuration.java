// Stand-in for RxGalleryFinal's Configuration (image picker library): the picker request, Parcelable and Gson-friendly.
package cn.finalteam.rxgalleryfinal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

public class Configuration implements Parcelable {
    private List<MediaBean> selectedList = new ArrayList<>();
    private boolean image = true;
    private boolean radio;
    private int maxSize = 9;
    private ImageLoaderType imageLoaderType = ImageLoaderType.GLIDE;

    public Configuration() {
    }

    protected Configuration(Parcel in) {
        in.readTypedList(selectedList, MediaBean.CREATOR);
        image = in.readInt() != 0;
        radio = in.readInt() != 0;
        maxSize = in.readInt();
        imageLoaderType = ImageLoaderType.valueOf(in.readString());
    }

    public List<MediaBean> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<MediaBean> selectedList) {
        this.selectedList = selectedList == null ? new ArrayList<MediaBean>() : selectedList;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public boolean isRadio() {
        return radio;
    }

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public ImageLoaderType getImageLoaderType() {
        return imageLoaderType;
    }

    public void setImageLoaderType(ImageLoaderType imageLoaderType) {
        this.imageLoaderType = imageLoaderType == null ? ImageLoaderType.GLIDE : imageLoaderType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(selectedList);
        dest.writeInt(image ? 1 : 0);
        dest.writeInt(radio ? 1 : 0);
        dest.writeInt(maxSize);
        dest.writeString(imageLoaderType.name());
    }

    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel in) {
            return new Configuration(in);
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };
}
