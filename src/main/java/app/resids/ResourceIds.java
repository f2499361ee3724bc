/*
 * Holds two kinds of shared constants: int slot positions, and int arrays of attribute resource
 * ids. A slot is meaningful only with the group it indexes, and it must be less than that group's
 * length. Every group array is in ascending numeric order. Inserting, removing or reordering an id
 * shifts every later entry, and so changes what each matching slot picks. The arrays are final
 * only as references: any code can still overwrite their elements, and all readers share the same
 * instance.
 */
package app.resids;

/**
 * Attribute resource id groups and the index positions of single attributes within those groups.
 */
public abstract class ResourceIds {

/**
 * Each slot is a compile-time constant, so the compiler copies its value into every class that
 * reads it. A changed number takes effect in those classes only after they are recompiled. Many
 * slots share a value, as this one and the next both hold 4, because each names a position in its
 * own group. The same index therefore picks different ids in different groups.
 */
public static final int resIdSlot001 = 4;
public static final int resIdSlot002 = 4;
/**
 * Slot 0 is the first entry and fits every non-empty group. It is still out of range for
 * attrGroup04, which has no entries.
 */
public static final int resIdSlot003 = 0;
public static final int resIdSlot004 = 0;
public static final int resIdSlot005 = 5;
public static final int resIdSlot006 = 5;
public static final int resIdSlot007 = 1;
public static final int resIdSlot008 = 2;
public static final int resIdSlot009 = 6;
public static final int resIdSlot010 = 3;
public static final int resIdSlot011 = 7;
public static final int resIdSlot012 = 0;
public static final int resIdSlot013 = 4;
public static final int resIdSlot014 = 8;
public static final int resIdSlot015 = 1;
public static final int resIdSlot016 = 5;
public static final int resIdSlot017 = 2;
public static final int resIdSlot018 = 6;
public static final int resIdSlot019 = 0;
public static final int resIdSlot020 = 3;
public static final int resIdSlot021 = 7;
public static final int resIdSlot022 = 3;
public static final int resIdSlot023 = 4;
public static final int resIdSlot024 = 8;
public static final int resIdSlot025 = 1;
public static final int resIdSlot026 = 5;
public static final int resIdSlot027 = 9;
public static final int resIdSlot028 = 2;
public static final int resIdSlot029 = 0;
public static final int resIdSlot030 = 6;
public static final int resIdSlot031 = 10;
public static final int resIdSlot032 = 3;
public static final int resIdSlot033 = 1;
public static final int resIdSlot034 = 7;
public static final int resIdSlot035 = 11;
public static final int resIdSlot036 = 8;
public static final int resIdSlot037 = 12;
public static final int resIdSlot038 = 0;
public static final int resIdSlot039 = 9;
public static final int resIdSlot040 = 13;
public static final int resIdSlot041 = 0;
public static final int resIdSlot042 = 1;
public static final int resIdSlot043 = 10;
public static final int resIdSlot044 = 14;
public static final int resIdSlot045 = 1;
public static final int resIdSlot046 = 2;
public static final int resIdSlot047 = 11;
public static final int resIdSlot048 = 15;
public static final int resIdSlot049 = 2;
public static final int resIdSlot050 = 3;
public static final int resIdSlot051 = 12;
public static final int resIdSlot052 = 16;
public static final int resIdSlot053 = 3;
public static final int resIdSlot054 = 4;
public static final int resIdSlot055 = 13;
public static final int resIdSlot056 = 17;
public static final int resIdSlot057 = 4;
public static final int resIdSlot058 = 5;
public static final int resIdSlot059 = 14;
public static final int resIdSlot060 = 18;
public static final int resIdSlot061 = 5;
public static final int resIdSlot062 = 15;
public static final int resIdSlot063 = 19;
public static final int resIdSlot064 = 6;
public static final int resIdSlot065 = 0;
public static final int resIdSlot066 = 16;
public static final int resIdSlot067 = 20;
public static final int resIdSlot068 = 1;
public static final int resIdSlot069 = 21;
public static final int resIdSlot070 = 1;
public static final int resIdSlot071 = 2;
public static final int resIdSlot072 = 22;
public static final int resIdSlot073 = 2;
public static final int resIdSlot074 = 3;
public static final int resIdSlot075 = 23;
public static final int resIdSlot076 = 3;
public static final int resIdSlot077 = 4;
public static final int resIdSlot078 = 24;
public static final int resIdSlot079 = 4;
public static final int resIdSlot080 = 5;
public static final int resIdSlot081 = 0;
public static final int resIdSlot082 = 25;
public static final int resIdSlot083 = 5;
public static final int resIdSlot084 = 6;
public static final int resIdSlot085 = 1;
public static final int resIdSlot086 = 26;
public static final int resIdSlot087 = 6;
public static final int resIdSlot088 = 7;
public static final int resIdSlot089 = 2;
public static final int resIdSlot090 = 27;
public static final int resIdSlot091 = 0;
public static final int resIdSlot092 = 7;
public static final int resIdSlot093 = 8;
public static final int resIdSlot094 = 3;
public static final int resIdSlot095 = 28;
public static final int resIdSlot096 = 1;
public static final int resIdSlot097 = 8;
public static final int resIdSlot098 = 9;
public static final int resIdSlot099 = 4;
/**
 * This is the only slot with the value 29, the largest here, and it needs a group of at least 30
 * entries. Only attrGroup15 (125 entries) and attrGroup39 (exactly 30) are that long; with
 * attrGroup39 it reaches the last id. With any shorter group, indexing by it throws
 * ArrayIndexOutOfBoundsException.
 */
public static final int resIdSlot100 = 29;
public static final int resIdSlot101 = 2;
public static final int resIdSlot102 = 9;
public static final int resIdSlot103 = 10;
public static final int resIdSlot104 = 5;
public static final int resIdSlot105 = 3;
public static final int resIdSlot106 = 10;
public static final int resIdSlot107 = 11;
public static final int resIdSlot108 = 6;
public static final int resIdSlot109 = 7;
public static final int resIdSlot110 = 11;
public static final int resIdSlot111 = 12;
public static final int resIdSlot112 = 7;
public static final int resIdSlot113 = 0;
public static final int resIdSlot114 = 9;
public static final int resIdSlot115 = 12;
public static final int resIdSlot116 = 13;
public static final int resIdSlot117 = 8;
public static final int resIdSlot118 = 1;
public static final int resIdSlot119 = 10;
public static final int resIdSlot120 = 13;
public static final int resIdSlot121 = 14;
public static final int resIdSlot122 = 9;
public static final int resIdSlot123 = 2;
public static final int resIdSlot124 = 13;
public static final int resIdSlot125 = 14;
public static final int resIdSlot126 = 15;
public static final int resIdSlot127 = 10;
public static final int resIdSlot128 = 15;
public static final int resIdSlot129 = 17;
public static final int resIdSlot130 = 16;
public static final int resIdSlot131 = 11;
public static final int resIdSlot132 = 0;
public static final int resIdSlot133 = 17;
public static final int resIdSlot134 = 18;
public static final int resIdSlot135 = 17;
public static final int resIdSlot136 = 12;
public static final int resIdSlot137 = 1;
public static final int resIdSlot138 = 20;
public static final int resIdSlot139 = 18;
public static final int resIdSlot140 = 13;
public static final int resIdSlot141 = 2;
public static final int resIdSlot142 = 22;
public static final int resIdSlot143 = 19;
public static final int resIdSlot144 = 25;
public static final int resIdSlot145 = 0;
public static final int resIdSlot146 = 20;
public static final int resIdSlot147 = 0;
public static final int resIdSlot148 = 26;
public static final int resIdSlot149 = 21;
public static final int resIdSlot150 = 1;
public static final int resIdSlot151 = 27;
public static final int resIdSlot152 = 22;
public static final int resIdSlot153 = 2;
public static final int resIdSlot154 = 28;
public static final int resIdSlot155 = 3;
public static final int resIdSlot156 = 1;
public static final int resIdSlot157 = 4;
public static final int resIdSlot158 = 0;
public static final int resIdSlot159 = 5;
public static final int resIdSlot160 = 5;
public static final int resIdSlot161 = 7;
public static final int resIdSlot162 = 10;
public static final int resIdSlot163 = 0;
public static final int resIdSlot164 = 8;
public static final int resIdSlot165 = 11;
public static final int resIdSlot166 = 12;
public static final int resIdSlot167 = 0;
public static final int resIdSlot168 = 0;
public static final int resIdSlot169 = 13;
public static final int resIdSlot170 = 0;
public static final int resIdSlot171 = 1;
public static final int resIdSlot172 = 2;
public static final int resIdSlot173 = 14;
public static final int resIdSlot174 = 2;
public static final int resIdSlot175 = 2;
public static final int resIdSlot176 = 15;
public static final int resIdSlot177 = 3;
public static final int resIdSlot178 = 3;

/**
 * Holds 29 ids, so valid slots run from 0 to 28. Several of its ids also appear in attrGroup05 at
 * other positions. Its last id sits at slot 28 here but at slot 5 in attrGroup05, so a slot worked
 * out for one group cannot be reused for the other.
 */
public static final int[] attrGroup01 = {
        2130903096, 2130903097, 2130903098, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144,
        2130903145, 2130903148, 2130903161, 2130903162, 2130903183, 2130903212, 2130903213, 2130903214,
        2130903215, 2130903216, 2130903224, 2130903229, 2130903258, 2130903269, 2130903286, 2130903301,
        2130903302, 2130903347, 2130903350, 2130903385, 2130903394
};

/**
 * A single-entry group, so the only valid slot is 0. The same id also opens attrGroup25, where it
 * is again at slot 0.
 */
public static final int[] attrGroup02 = {
        16842931
};

public static final int[] attrGroup03 = {
        16843071
};

/**
 * An empty group of length zero. Looping over it does nothing, and indexing it with any slot, even
 * 0, throws ArrayIndexOutOfBoundsException.
 */
public static final int[] attrGroup04 = new int[0];

public static final int[] attrGroup05 = {
        2130903096, 2130903097, 2130903123, 2130903212, 2130903350, 2130903394
};

public static final int[] attrGroup06 = {
        2130903188, 2130903225
};

public static final int[] attrGroup07 = {
        16842994, 2130903110, 2130903111, 2130903247, 2130903248, 2130903266, 2130903329, 2130903330
};

/**
 * Holds the same six ids in the same order as attrGroup35, but as a separate array object. A write
 * to one is not seen through the other, and comparing the two by reference gives false.
 */
public static final int[] attrGroup08 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
};

/**
 * The id at slot 1 here is the first entry of attrGroup10 and the only entry of attrGroup36. One
 * id therefore needs a different slot in each group that holds it.
 */
public static final int[] attrGroup09 = {
        16842960, 16843161
};

public static final int[] attrGroup10 = {
        16843161, 16843849, 16843850, 16843851
};

public static final int[] attrGroup11 = {
        16843033, 2130903341, 2130903383, 2130903384
};

public static final int[] attrGroup12 = {
        16843074, 2130903380, 2130903381, 2130903382
};

public static final int[] attrGroup13 = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
};

/**
 * Has 21 entries, slots 0 to 20. Its ids at slots 15, 16, 19 and 20 are the last four entries of
 * attrGroup38, at slots 12 to 15 there. For example, the id at slot 15 here moves to slot 12 in
 * attrGroup38, because that group puts twelve smaller ids in front of it.
 */
public static final int[] attrGroup14 = {
        16842804, 2130903091, 2130903092, 2130903093, 2130903094, 2130903095, 2130903166, 2130903167,
        2130903168, 2130903169, 2130903171, 2130903172, 2130903173, 2130903174, 2130903196, 2130903198,
        2130903207, 2130903233, 2130903242, 2130903363, 2130903374
};

/**
 * The longest group, with 125 entries, so slots 0 to 124 are valid. Its two smallest ids come
 * first and the larger run follows, keeping the ascending order.
 */
public static final int[] attrGroup15 = {
        16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
        2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
        2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
        2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
        2130903074, 2130903077, 2130903078, 2130903079, 2130903080, 2130903090, 2130903102, 2130903103,
        2130903104, 2130903105, 2130903106, 2130903107, 2130903113, 2130903114, 2130903118, 2130903119,
        2130903127, 2130903128, 2130903129, 2130903130, 2130903131, 2130903132, 2130903133, 2130903134,
        2130903135, 2130903137, 2130903146, 2130903152, 2130903157, 2130903158, 2130903163, 2130903165,
        2130903176, 2130903177, 2130903179, 2130903180, 2130903182, 2130903214, 2130903223, 2130903243,
        2130903244, 2130903245, 2130903246, 2130903249, 2130903250, 2130903251, 2130903252, 2130903253,
        2130903254, 2130903255, 2130903256, 2130903257, 2130903280, 2130903281, 2130903282, 2130903285,
        2130903287, 2130903306, 2130903307, 2130903308, 2130903309, 2130903314, 2130903319, 2130903321,
        2130903322, 2130903334, 2130903335, 2130903359, 2130903364, 2130903365, 2130903366, 2130903367,
        2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903395, 2130903396,
        2130903397, 2130903398, 2130903406, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413,
        2130903414, 2130903415, 2130903416, 2130903417, 2130903418
};

/**
 * Like attrGroup02, attrGroup03, attrGroup31 and attrGroup36, this group has one entry. Only slot
 * 0 fits it, and every slot value of 1 or more is out of range.
 */
public static final int[] attrGroup16 = {
        2130903084
};

public static final int[] attrGroup17 = {
        16843173, 16843551, 16844359, 2130903085, 2130903232
};

public static final int[] attrGroup18 = {
        16843015, 2130903108, 2130903115, 2130903116
};

public static final int[] attrGroup19 = {
        2130903088, 2130903089, 2130903101, 2130903126, 2130903170, 2130903210, 2130903333, 2130903376
};

public static final int[] attrGroup20 = {
        2130903199, 2130903200, 2130903201, 2130903202, 2130903203, 2130903204, 2130903205
};

public static final int[] attrGroup21 = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130903197, 2130903206, 2130903207, 2130903208,
        2130903403
};

public static final int[] attrGroup22 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051
};

public static final int[] attrGroup23 = {
        16843173, 16844052
};

public static final int[] attrGroup24 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130903162, 2130903164, 2130903263, 2130903326
};

public static final int[] attrGroup25 = {
        16842931, 16842996, 16842997, 16843137
};

public static final int[] attrGroup26 = {
        16843436, 16843437
};

public static final int[] attrGroup27 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
};

/**
 * Has 23 entries, slots 0 to 22. Its third id is the first entry of attrGroup09 and the second of
 * attrGroup27, so that id is at slot 2 here, slot 0 there and slot 1 in attrGroup27.
 */
public static final int[] attrGroup28 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903072, 2130903086, 2130903139,
        2130903218, 2130903219, 2130903272, 2130903325, 2130903399
};

public static final int[] attrGroup29 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903299, 2130903345
};

public static final int[] attrGroup30 = {
        16843126, 16843465, 2130903275
};

public static final int[] attrGroup31 = {
        2130903343
};

public static final int[] attrGroup32 = {
        2130903276, 2130903279
};

public static final int[] attrGroup33 = {
        16842970, 16843039, 16843296, 16843364, 2130903122, 2130903138, 2130903149, 2130903211,
        2130903220, 2130903234, 2130903303, 2130903304, 2130903312, 2130903313, 2130903346, 2130903351,
        2130903407
};

public static final int[] attrGroup34 = {
        16842930, 16843126, 16843131, 16843362, 2130903286
};

public static final int[] attrGroup35 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
};

public static final int[] attrGroup36 = {
        16843161
};

public static final int[] attrGroup37 = {
        16843044, 16843045, 16843074, 2130903328, 2130903340, 2130903355, 2130903356, 2130903360,
        2130903377, 2130903378, 2130903379, 2130903400, 2130903401, 2130903402
};

public static final int[] attrGroup38 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130903198, 2130903207, 2130903363, 2130903374
};

/**
 * Has exactly 30 entries, so every slot from 0 to 29 fits. Its first id is also slot 0 of
 * attrGroup24. Its id at slot 5 sits at slot 3 in attrGroup01, so shared ids do not share
 * positions.
 */
public static final int[] attrGroup39 = {
        16842927, 16843072, 2130903109, 2130903124, 2130903125, 2130903140, 2130903141, 2130903142,
        2130903143, 2130903144, 2130903145, 2130903258, 2130903259, 2130903260, 2130903264, 2130903267,
        2130903268, 2130903286, 2130903347, 2130903348, 2130903349, 2130903385, 2130903386, 2130903387,
        2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903393
};

public static final int[] attrGroup40 = {
        16842752, 16842970, 2130903277, 2130903278, 2130903375
};

public static final int[] attrGroup41 = {
        16842964, 2130903099, 2130903100
};

/**
 * Three entries, slots 0 to 2. Its second id is the first entry of attrGroup07. Its first id is
 * slot 0 of attrGroup09, slot 1 of attrGroup27 and slot 2 of attrGroup28.
 */
public static final int[] attrGroup42 = {
        16842960, 16842994, 16842995
};

}
