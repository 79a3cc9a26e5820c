/* Pending: compile shell for the short video module's ShortVideoBean (issue #6), named by UserProfileModule.
   Delete stubs/java/cardiac when #4 and #6 are merged. */
package cardiac.live.com.shortvideo.bean;

public class ShortVideoBean {
    public static class DataBean {
        public static class ListBean {
        }
    }
}
