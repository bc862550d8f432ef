/*
 * Wraps a SQLiteStatement and forwards every statement call to it unchanged. It adds moveToNext
 * and getString so that code written for a cursor can step the statement. moveToNext is the same
 * as step, and getString is the same as getText. Both act on the one wrapped statement, so the
 * cursor view and the statement always share one row position.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

/**
 * A prepared statement read row by row the way WorkSpecQuery's readers step a cursor:
 * moveToNext steps to the next row and getString reads a text column. Everything else is the
 * statement's own.
 */
public final class SqlCursor implements SQLiteStatement {
    /**
     * Closing the wrapper closes this statement, so the wrapper owns it.
     */
    public final SQLiteStatement statement;

    public SqlCursor(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * True when step produced a row and false once the rows are used up, as SQLiteStatement.step
     * reports.
     */
    public final boolean moveToNext() {
        return this.statement.step();
    }

    /**
     * Reads a column of the current row, so it is only meaningful after moveToNext has returned
     * true.
     */
    public final String getString(int index) {
        return this.statement.getText(index);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        this.statement.bindBlob(index, value);
    }

    @Override
    public final void bindDouble(int index, double value) {
        this.statement.bindDouble(index, value);
    }

    @Override
    public final void bindLong(int index, long value) {
        this.statement.bindLong(index, value);
    }

    @Override
    public final void bindText(int index, String value) {
        this.statement.bindText(index, value);
    }

    @Override
    public final void bindNull(int index) {
        this.statement.bindNull(index);
    }

    @Override
    public final byte[] getBlob(int index) {
        return this.statement.getBlob(index);
    }

    @Override
    public final double getDouble(int index) {
        return this.statement.getDouble(index);
    }

    @Override
    public final long getLong(int index) {
        return this.statement.getLong(index);
    }

    @Override
    public final String getText(int index) {
        return this.statement.getText(index);
    }

    @Override
    public final boolean isNull(int index) {
        return this.statement.isNull(index);
    }

    @Override
    public final int getColumnCount() {
        return this.statement.getColumnCount();
    }

    @Override
    public final String getColumnName(int index) {
        return this.statement.getColumnName(index);
    }

    @Override
    public final int getColumnType(int index) {
        return this.statement.getColumnType(index);
    }

    @Override
    public final boolean step() {
        return this.statement.step();
    }

    /**
     * Rewinds the shared statement, which also rewinds this cursor's position.
     */
    @Override
    public final void reset() {
        this.statement.reset();
    }

    @Override
    public final void clearBindings() {
        this.statement.clearBindings();
    }

    @Override
    public final void close() {
        this.statement.close();
    }
}
