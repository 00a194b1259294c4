/*
 * Gives each of the three entities its own DAO over one database. The DAOs are built from copies
 * of the master's configs, so each session has its own identity scopes. They are registered by
 * entity class so the base session's generic calls pick the right one, and clear empties all three
 * caches.
 */
package com.garreza.zznovel.dao;

import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.read.content.NetZhang;
import com.garreza.zznovel.read.content.Zhang;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of one database: holds a DAO per entity, read by callers as fields.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig bookDaoConfig;
    private final DaoConfig netZhangDaoConfig;
    private final DaoConfig zhangDaoConfig;

    public final BookDao bookDao;
    public final NetZhangDao netZhangDao;
    public final ZhangDao zhangDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own identity scope while the master's config stays shared
        // and unchanged.
        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);
        netZhangDaoConfig = daoConfigMap.get(NetZhangDao.class).clone();
        netZhangDaoConfig.initIdentityScope(type);
        zhangDaoConfig = daoConfigMap.get(ZhangDao.class).clone();
        zhangDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes.
        bookDao = new BookDao(bookDaoConfig, this);
        netZhangDao = new NetZhangDao(netZhangDaoConfig, this);
        zhangDao = new ZhangDao(zhangDaoConfig, this);

        registerDao(Book.class, bookDao);
        registerDao(NetZhang.class, netZhangDao);
        registerDao(Zhang.class, zhangDao);
    }

    public void clear() {
        // Clears only the cached entities; database rows are untouched, and later loads read them
        // again.
        bookDaoConfig.clearIdentityScope();
        netZhangDaoConfig.clearIdentityScope();
        zhangDaoConfig.clearIdentityScope();
    }
}
