/*
 * Turns twelve hex-text entries, each the hex code of an ASCII hex digit such as "41", into one
 * numeric tag id. rec_date cuts a string into two-character entries for par_data, which maps each
 * entry to a nibble with Char2Hex and joins the nibbles with MAKELONG.
 */
package cn.com.selsator.control.upload;

/**
 * 
 * 按RFS芯片标签格式解析
 * 
 * 
 */
public class ParseData
{
   private static final long  RFS_302010_VOL_FLG = 0x80;
   private static final long  RFS_302010_TAG_ID  = 0xFFFFFFF;

   public long rec_date(String dt)
   {
      String[] by = new String[14];

      // 为dt长度，取余2应该等于0

      int li_len = dt.length();

      int li_a = (li_len - 14);
      if (li_a < 0)
      {
         for (int li_i = 0; li_i < li_a; li_i++)
            dt = dt.concat("0");
      }

      // 构建数组
      for (int li_i = 0; li_i < (li_len / 2); li_i++)
      {
         by[li_i] = dt.substring(li_i * 2, li_i * 2 + 2);
      }
      return par_data(by);
   }

   public long par_data(String[] by)
   {
      // 数据解析
     
      long ll_high;
      long ll_low;
      long ll_data;

      if (by.length == 0)
         return 0;

      // Entries 0 to 7 give the upper 32 bits and entries 8 to 11 the lower 16, so by[7]="31" and
      // by[11]="32" with all others "30" give high 1, low 2 and id 65538.
      ll_high = (long) Char2Hex(by[0]) << 28 | Char2Hex(by[1]) << 24
            | Char2Hex(by[2]) << 20 | Char2Hex(by[3]) << 16
            | Char2Hex(by[4]) << 12 | Char2Hex(by[5]) << 8
            | Char2Hex(by[6]) << 4 | Char2Hex(by[7]);
      ll_low = Char2Hex(by[8]) << 12 | Char2Hex(by[9]) << 8
            | Char2Hex(by[10]) << 4 | Char2Hex(by[11]);

      // 数据组合
      ll_data = MAKELONG(ll_low, ll_high);
      
      System.out.println("id:" + ll_data);
      return ll_data;
      
   }

   // 数据解析
   private static long MAKELONG(long low, long high)
   {
      return low | (high << 16);
   }

   private static int Char2Hex(String a)
   {
      int li_code;

      // The text is read as decimal, so "41" becomes 41 and then 10; text with hex letters throws
      // NumberFormatException, and other numbers give 0.
      li_code = Integer.parseInt(a, 10);
      if (li_code >= 30 && li_code <= 39)
         return li_code - 30;
      else if (li_code >= 41 && li_code <= 46)
         return li_code - 41 + 10;
      else if (li_code >= 61 && li_code <= 66)
         return li_code - 61 + 10;
      else
         return 0;
   }

}
