// Stand-in for RxGalleryFinal's ImageLoaderType (image picker library); the picker always loads with Glide.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
