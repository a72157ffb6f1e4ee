/*
 * Generic ORMLite data access: each subclass supplies a Dao from the shared DatabaseHelper and
 * inherits query, insert, update and delete helpers built on it. Most queries build a
 * QueryBuilder, add where clauses joined by AND, prepare the statement and run it through
 * queryByStatement. The field-based delete helpers first load the matching rows and then delete
 * that list, so each costs one query plus one delete.
 */
package com.lorrorex.zhiyuan.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.util.TextUtils;

public abstract class BaseDao<T> {
    protected Context context;

    public BaseDao(Context context) {
        this.context = context;
        // Fetching the helper here sets databaseHelper before any subclass getDao runs, because
        // the subclasses read that field directly.
        getDatabaseHelper();
    }

    protected DatabaseHelper databaseHelper;

    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            // OpenHelperManager returns a shared helper instance for the DatabaseHelper class
            // rather than opening a new database each time.
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    public abstract Dao<T, Integer> getDao() throws SQLException;


    public List<T> queryByStatement(PreparedQuery<T> preparedQuery) throws SQLException{
        return getDao().query(preparedQuery);
    }
    public int deleteByStatement(PreparedDelete<T> preparedDelete) throws SQLException{
        return getDao().delete(preparedDelete);
    }

    public int insert(T data) throws SQLException{
        return getDao().create(data);
    }

    public int delete(T data) throws SQLException{
        return getDao().delete(data);
    }


    public List<T> queryEquals(String field,String value) throws SQLException{
        return queryByField(field,value,false);
    }

    /**
     * Returns null when no row matches. With several matches, the first in database return order
     * wins, since no ordering is applied.
     */
    public T queryFirst(String field,String value) throws SQLException{
        List<T> rs=queryEquals(field,value);
        if(rs!=null&&!rs.isEmpty()) {
            return rs.get(0);
        }
        return null;
    }

    public List<T> queryByField(String field,String value,boolean like) throws SQLException{
        QueryBuilder<T,Integer> queryBuilder=getDao().queryBuilder();
        if(!like) {
            queryBuilder.where().eq(field,value);
        } else {
            // LIKE uses value as the pattern unchanged, so callers must add wildcards themselves;
            // for example, "%bei%" matches any text containing bei.
            queryBuilder.where().like(field,value);
        }
        return queryByStatement(queryBuilder.prepare());
    }

    public List<T> queryOrdered(String field,boolean desc) throws SQLException{
        QueryBuilder<T,Integer> queryBuilder=getDao().queryBuilder();
        // An empty or null field leaves the query unordered, so every row comes back as with
        // queryAll.
        if(!TextUtils.isEmpty(field)) {
            queryBuilder.orderBy(field,desc);
        }
        return queryByStatement(queryBuilder.prepare());
    }

    public List<T> queryWhereAll(Map<String,Object> valueMap)throws SQLException{
        QueryBuilder<T,Integer> queryBuilder=getDao().queryBuilder();
        // An empty map adds no where clause and returns all rows, while a null map throws
        // NullPointerException.
        if(!valueMap.isEmpty()) {
            Where<T,Integer> where=queryBuilder.where();
            Set<String> keySet=valueMap.keySet();
            List<String> keyList=new ArrayList<>();
            keyList.addAll(keySet);
            // The first key starts the clause and each later key is joined with and(). For
            // example, {a=1, b=2} yields a = 1 AND b = 2, in the map's key iteration order.
            for(int i=0;i<keyList.size();i++) {
                if(i==0) {
                    where.eq(keyList.get(i),valueMap.get(keyList.get(i)));
                }else {
                    where.and().eq(keyList.get(i),valueMap.get(keyList.get(i)));
                }
            }
        }
        return queryByStatement(queryBuilder.prepare());
    }


    public List<T> queryByRanges(Map<String,Object> whereEqMap,Map<String,Object> greaterMap,Map<String,Object> lessMap)throws SQLException{
        QueryBuilder<T,Integer> queryBuilder=getDao().queryBuilder();
        // where is created only if some map has entries; when all three are empty, every row is
        // returned. All three maps must be non-null.
        Where<T,Integer> where=(whereEqMap.isEmpty()&&greaterMap.isEmpty()&&lessMap.isEmpty())?null:queryBuilder.where();
        if(!whereEqMap.isEmpty()) {
            Set<String> keySet=whereEqMap.keySet();
            List<String> keyList=new ArrayList<>();
            keyList.addAll(keySet);
            for(int i=0;i<keyList.size();i++) {
                if(i==0) {
                    where.eq(keyList.get(i),whereEqMap.get(keyList.get(i)));
                }else {
                    where.and().eq(keyList.get(i),whereEqMap.get(keyList.get(i)));
                }
            }
        }

        if(!greaterMap.isEmpty()) {
            Set<String> keySet=greaterMap.keySet();
            List<String> keyList=new ArrayList<>();
            keyList.addAll(keySet);
            for(int i=0;i<keyList.size();i++) {
                // A greater-than test opens the clause only when no equality test came first;
                // otherwise it is ANDed on. For example, eq {a=1} with greater {b=5} gives a = 1
                // AND b > 5.
                if(whereEqMap.isEmpty()&&i==0) {
                    where.gt(keyList.get(i),greaterMap.get(keyList.get(i)));
                } else {
                    where.and().gt(keyList.get(i),greaterMap.get(keyList.get(i)));
                }
            }
        }

        if(!lessMap.isEmpty()) {
            Set<String> keySet=lessMap.keySet();
            List<String> keyList=new ArrayList<>();
            keyList.addAll(keySet);
            for(int i=0;i<keyList.size();i++) {
                // A less-than test starts the clause only when both earlier maps were empty. For
                // example, greater {t=10} with less {t=20} gives t > 10 AND t < 20.
                if(whereEqMap.isEmpty()&&greaterMap.isEmpty()&&i==0) {
                    where.lt(keyList.get(i),lessMap.get(keyList.get(i)));
                } else {
                    where.and().lt(keyList.get(i),lessMap.get(keyList.get(i)));
                }
            }
        }


        return queryByStatement(queryBuilder.prepare());
    }

    public List<T> queryByFields(String[] fields,String[] values)throws Exception {
        // A null order field means no ORDER BY, so desc has no effect.
        return queryByFieldsOrdered(fields,values,null,true);
    }


    public List<T> queryByFieldsOrdered(String[] fields,String[] values,String field,boolean desc)throws Exception {
        // Each field pairs with the value at the same index, so arrays of unequal length are
        // rejected before any query runs.
        if(fields.length!=values.length) {
            throw new Exception("params size is not equal");
        }
        QueryBuilder<T,Integer> queryBuilder=getDao().queryBuilder();
        Where<T,Integer> where=queryBuilder.where();
        for (int i=0;i<fields.length;i++) {
            if(i==0) {
                where.eq(fields[i],values[i]);
            }else {
                where.and().eq(fields[i], values[i]);
            }
        }
        if(!TextUtils.isEmpty(field)) {
            queryBuilder.orderBy(field,desc);
        }
        return queryByStatement(queryBuilder.prepare());
    }

    public int delete2(T data) throws SQLException{
        return getDao().delete(data);
    }

    public int deleteList(List<T> dataList) throws SQLException{

        return getDao().delete(dataList);
    }


    public int deleteByFields(String[] fields,String[] values)throws Exception {

        // Runs the same AND-of-equalities query as queryByFields, then deletes exactly those rows.
        // It returns the number deleted, or 0 when nothing matched.
        List<T> dataLists=queryByFields(fields,values);
        if(dataLists!=null&&!dataLists.isEmpty()) {
            return deleteList(dataLists);
        }
        return 0;
    }


    public int deleteFirstByField(String field,String value)throws SQLException {
        // Deletes only the first match found by queryFirst and leaves any others in place.
        T firstData=queryFirst(field,value);
        if(firstData!=null) {
            return delete2(firstData);
        }
        return 0;
    }


    public int  update2(T data) throws SQLException{
        return getDao().update(data);
    }
    public  List<T> queryAll() throws SQLException{
        return getDao().queryForAll();
    }

    public int deleteAll()throws SQLException {
        // Loads every row and deletes them as a list, so an empty table returns 0 without issuing
        // a delete.
        List<T>dataList=queryAll();
        if(dataList!=null&&!dataList.isEmpty()) {
            return deleteList(dataList);
        }
        return 0;
    }

    public boolean isTableExists2()  throws SQLException
    {
        return getDao().isTableExists();
    }

    public long countAll()throws SQLException
    {
        return getDao().countOf();
    }

}
