/*
 * Enumerates JSON token kinds: brackets, names, scalar values and document end.
 */
package com.velletix.assessment.gson.stream;

public enum JsonToken
{
  BEGIN_ARRAY, 
  END_ARRAY, 
  BEGIN_OBJECT, 
  END_OBJECT, 
  NAME, 
  STRING, 
  NUMBER, 
  BOOLEAN, 
  NULL, 
  END_DOCUMENT;
}
