// Stand-in for the ZBar scanner (me.dm7.barcodescanner.zbar.Result): the contents of a decoded
// code. Not the real library.
package me.dm7.barcodescanner.zbar;

public class Result
{
    private String _contents;

    public void setContents(String contents)
    {
        _contents = contents;
    }

    public String getContents()
    {
        return _contents;
    }
}
