/*
 * Contract for a load-more footer view: its bottom height and integer state.
 */
package unnamed;

public interface LoadMoreView {
    void setLoadingMoreBottomHeight(float height);

    void setState(int state);
}
