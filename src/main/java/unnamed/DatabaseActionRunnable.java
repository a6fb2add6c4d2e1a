package unnamed;

import androidx.room.QueryInterceptorDatabase;

/**
 * 数据库操作执行器
 * 根据操作类型调用对应的数据库方法
 */
public final class DatabaseActionRunnable implements Runnable {

    /** 操作类型标识（0-5代表不同的操作） */
    public final int action;

    /** 数据库实例引用 */
    public final QueryInterceptorDatabase database;

    /**
     * 构造函数
     *
     * @param db 数据库实例
     * @param action 操作类型标识（0-5）
     */
    public DatabaseActionRunnable(final QueryInterceptorDatabase db, final int action) {
        // The meaning of each action value lives only in the switch in run; an unknown value never
        // fails.
        this.action = action;
        this.database = db;
    }

    /**
     * 执行数据库操作
     * 根据action参数调用对应的数据库方法
     */
    @Override
    public final void run() {
        // Only 0 to 4 are matched explicitly. Every other value, including 5, negatives and
        // anything larger, falls to the default branch.
        switch (action) {
            case 0:
                QueryInterceptorDatabase.l(database);
                break;
            case 1:
                QueryInterceptorDatabase.h(database);
                break;
            case 2:
                QueryInterceptorDatabase.e(database);
                break;
            case 3:
                QueryInterceptorDatabase.c(database);
                break;
            case 4:
                QueryInterceptorDatabase.g(database);
                break;
            default:
                QueryInterceptorDatabase.b(database);
                break;
        }
    }
}
