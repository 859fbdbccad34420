/*
 * Three private static int fields, each holding its name's hex number in decimal.
 */
package app.main;

public final class ValueIds
{
  private static int ID_7F050000 = 2131034112;
  private static int ID_7F050001 = 2131034113;
  private static int ID_7F050002 = 2131034114;
}
