package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A category in the category tree: its id and its parent.
 */
public final class CategoryInfo {
    private final int id;
    private final CategoryInfo parent;

    public CategoryInfo(int id, CategoryInfo parent) {
        this.id = id;
        this.parent = parent;
    }

    public int getId() {
        return id;
    }

    /** The ancestor of this category at this depth, 0 being the root; a depth past it gives the category itself. */
    public static CategoryInfo find(CategoryInfo info, int depth) {
        List<CategoryInfo> path = new ArrayList<>();
        // Each ancestor is inserted at the front, so the path runs root first: for a category two
        // levels down, it is [root, parent, info].
        for (CategoryInfo item = info; item != null; item = item.parent) path.add(0, item);
        // Too deep a depth clamps to the last index: on [root, a, b], depth 5 gives b. A null info
        // or a negative depth throws here.
        return path.get(Math.min(depth, path.size() - 1));
    }
}
