/*
 * Wraps one JDBC connection and runs parameterised SQL through it, keeping the last prepared
 * statement and result set in fields so subclasses and ConnectionTool.closeAll can reach and close
 * them. query closes the previous statement before preparing a new one, so a result set from an
 * earlier query can no longer be read after the next query call. Both update and query bind params
 * by position, starting at index 1.
 */
package pers.dzk.jdk.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BaseDao
{
    private Connection conn;

    private PreparedStatement ps;

    private ResultSet rs;

    public BaseDao(Connection conn)
    {
        setConn(conn);
    }

    /**
     * Returns the affected row count; a null params array skips binding, so the SQL must then
     * contain no placeholders.
     */
    public int update(String sql, Object... params) throws SQLException
    {
        setPs(getConn().prepareStatement(sql));
        if (params != null)
        {
            for (int i = 0; i < params.length; i++)
            {
                getPs().setObject((i + 1), params[i]);
            }
        }
        return getPs().executeUpdate();
    }

    public ResultSet query(String sql, Object... params) throws SQLException
    {
        if (getPs() != null)
        {
            getPs().close();
        }
        setPs(getConn().prepareStatement(sql));
        if (params != null)
        {
            for (int i = 0; i < params.length; i++)
            {
                getPs().setObject((i + 1), params[i]);
            }
        }
        setRs(getPs().executeQuery());
        return rs;
    }

    protected Connection getConn()
    {
        return conn;
    }

    protected PreparedStatement getPs()
    {
        return ps;
    }

    protected ResultSet getRs()
    {
        return rs;
    }

    protected void setConn(Connection conn)
    {
        this.conn = conn;
    }

    protected void setPs(PreparedStatement ps)
    {
        this.ps = ps;
    }

    protected void setRs(ResultSet rs)
    {
        this.rs = rs;
    }

}
