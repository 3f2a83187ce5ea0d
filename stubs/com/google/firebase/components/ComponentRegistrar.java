// Stands in for Firebase's ComponentRegistrar, whose components are d5.b_2.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
