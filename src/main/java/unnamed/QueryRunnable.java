package unnamed;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Defers one of two database calls with the query and program captured at construction, so it can
 * be posted to another thread.
 */
public final class QueryRunnable implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;
    public final SupportSQLiteQuery query;
    public final QueryInterceptorProgram program;

    public QueryRunnable(QueryInterceptorDatabase queryInterceptorDatabase, SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram, int n) {
        this.kind = n;
        this.database = queryInterceptorDatabase;
        this.query = supportSQLiteQuery;
        this.program = queryInterceptorProgram;
    }

    @Override
    public void run() {
        // Kind 0 takes the j path; every other kind takes the a path.
        switch (this.kind) {
            case 0: {
                QueryInterceptorDatabase.j(this.database, (SupportSQLiteQuery)this.query, (QueryInterceptorProgram)this.program);
                return;
            }
        }
        QueryInterceptorDatabase.a(this.database, this.query, this.program);
    }
}
