/*
 * Maps a shareable to a table row keyed by id, name and type, and keeps the shareable itself as
 * the row value.
 */
package app.asset;

class FileRowMapper implements Mapper {

    final ShareListView owner;

    FileRowMapper(ShareListView owner) {
        this.owner = owner;
    }

    public Row toRow(Shareable file) {
        Row row = new Row();
        row.put("id", file.getId());
        // A null name gets placeholder text.
        row.put("name", file.getName()==null?"<not specified>":file.getName());
        row.put("type", file.getType());
        row.setValue(file);
        return row;
    }
    
    @Override
    public Object apply(Object value) {
        return toRow((Shareable)value);
    }

}
