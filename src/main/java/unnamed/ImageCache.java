/*
 * Builds a resource path by joining a prefix, a name and ".png", then loads it with
 * Image.createImage. Any exception raised while loading is caught, so callers get null instead of
 * an error and must check for it. loadBrassImage does the same with a fixed prefix and needs no
 * instance.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

// loads PNG images below a path prefix; returns null when an image can't be loaded
public final class ImageCache
{
    private String path;
    private Hashtable cache;
    
    public ImageCache(String name)
    {
        path = name;
        cache = new Hashtable();
    }
    
    public final void clear()
    {
        cache = null;
    }
    
    public final Image loadImage(String name)
    {
        try
        {
            // For example, prefix "/img/" and name "boy" give "/img/boy.png".
            name = new StringBuffer().append(path).append(name).append(".png").toString();
            if (cache.get(name) != null)
            {
                return (Image)cache.get(name);
            }
            return Image.createImage(name);
        }
        catch (Exception ex)
        {
            return null;
        }
    }
    
    public static Image loadBrassImage(String path)
    {
        try
        {
            path = new StringBuffer().append("/miki/brass/images/").append(path).append(".png").toString();
            return Image.createImage(path);
        }
        catch (Exception ex)
        {
            return null;
        }
    }
}
