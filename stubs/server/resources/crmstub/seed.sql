-- Stand-in for the maker's CRM server (not available here): what only the maker's back office
-- creates. One dealer (account name JXS0001) in two marketing systems (syb 2200 墙开, 2400 数码),
-- each account with its contact and login; the salesman; pick-list values; a few provinces,
-- cities and districts; the dealer's markets. Logins (password 123456, stored as lower-case md5):
--   dealer01@maker.example    (account 2200; the app's login screen appends @maker.example)
--   dealer01sm@maker.example  (account 2400; the target of the dashboard's account switch)
-- Shops, assets, projects and the rest are made by the app or by tests.

-- the maker's salesman, and the dealer's logins as CRM users (yxxt_d: code-name;code-name)
INSERT INTO ccuser (id, name, loginname, profile, phone, mobile, email, createdate, lastmodifydate, is_deleted)
VALUES ('user-sales01', '张强', 'zhangqiang@maker.example', '销售人员', '13900000002', '13900000002',
        'zhangqiang@maker.example', sysdate, sysdate, '0');
INSERT INTO ccuser (id, name, loginname, profile, yxxt_d, createdate, lastmodifydate, is_deleted)
VALUES ('user-dealer01', '李明', 'dealer01@maker.example', '合作伙伴用户', '2200-墙开;2400-数码', sysdate, sysdate, '0');
INSERT INTO ccuser (id, name, loginname, profile, yxxt_d, createdate, lastmodifydate, is_deleted)
VALUES ('user-dealer01sm', '李明', 'dealer01sm@maker.example', '合作伙伴用户', '2200-墙开;2400-数码', sysdate, sysdate, '0');

-- the dealer's accounts: same name, one per marketing system
INSERT INTO account (id, name, khmc, khjc, syb, sapzt, dyqyry, ownerid, leixing, qd, sf, xq, jxssdz, lxr, lxfs, zhsl,
                     createdate, lastmodifydate, is_deleted)
VALUES ('acc-dealer01-2200', 'JXS0001', '广州示例电器商行', '示例电器', '2200', NULL, 'user-sales01', 'user-sales01',
        '经销商', '零售', '广东省', '天河区', '广州市天河区示例路1号', '李明', '13800000001', '2', sysdate, sysdate, '0');
INSERT INTO account (id, name, khmc, khjc, syb, sapzt, dyqyry, ownerid, leixing, qd, sf, xq, jxssdz, lxr, lxfs, zhsl,
                     createdate, lastmodifydate, is_deleted)
VALUES ('acc-dealer01-2400', 'JXS0001', '广州示例电器商行', '示例电器', '2400', NULL, 'user-sales01', 'user-sales01',
        '经销商', '零售', '广东省', '天河区', '广州市天河区示例路1号', '李明', '13800000001', '2', sysdate, sysdate, '0');

INSERT INTO contact (id, name, khmc, createdate, lastmodifydate, is_deleted)
VALUES ('contact-dealer01', '李明', 'acc-dealer01-2200', sysdate, sysdate, '0');
INSERT INTO contact (id, name, khmc, createdate, lastmodifydate, is_deleted)
VALUES ('contact-dealer01sm', '李明', 'acc-dealer01-2400', sysdate, sysdate, '0');

INSERT INTO tp_sys_user (id, name, login_name, pwd, usercontact, profile, createdate, lastmodifydate, is_deleted)
VALUES ('user-dealer01', '李明', 'dealer01@maker.example', 'e10adc3949ba59abbe56e057f20f883e', 'contact-dealer01',
        '合作伙伴用户', sysdate, sysdate, '0');
INSERT INTO tp_sys_user (id, name, login_name, pwd, usercontact, profile, createdate, lastmodifydate, is_deleted)
VALUES ('user-dealer01sm', '李明', 'dealer01sm@maker.example', 'e10adc3949ba59abbe56e057f20f883e', 'contact-dealer01sm',
        '合作伙伴用户', sysdate, sysdate, '0');

-- pick lists: asset status (yxzc.zt); project type, stage, purchase mode and progress (gcxmxx)
INSERT INTO tp_sys_picklist (id, objectapiname, fieldapi, field_id, codekey, codevalue, isdefaultvalue, isactive, sortorder, "key") VALUES
  ('pl-yxzc-zt-1', 'yxzc', 'zt', 'yxzc.zt', 'zc', '正常', 'true', 'true', 1, 'zc'),
  ('pl-yxzc-zt-2', 'yxzc', 'zt', 'yxzc.zt', 'xqzg', '限期整改', 'false', 'true', 2, 'xqzg'),
  ('pl-yxzc-zt-3', 'yxzc', 'zt', 'yxzc.zt', 'gq', '过期', 'false', 'true', 3, 'gq'),
  ('pl-yxzc-zt-4', 'yxzc', 'zt', 'yxzc.zt', 'zf', '作废', 'false', 'true', 4, 'zf'),
  ('pl-yxzc-zt-5', 'yxzc', 'zt', 'yxzc.zt', 'rwsh', '人为损毁', 'false', 'true', 5, 'rwsh'),
  ('pl-yxzc-zt-6', 'yxzc', 'zt', 'yxzc.zt', 'kgsh', '客观损毁', 'false', 'true', 6, 'kgsh'),
  ('pl-gcxmxx-xmlx-1', 'gcxmxx', 'xmlx', 'gcxmxx.xmlx', 'zz', '住宅', 'true', 'true', 1, 'zz'),
  ('pl-gcxmxx-xmlx-2', 'gcxmxx', 'xmlx', 'gcxmxx.xmlx', 'sy', '商业', 'false', 'true', 2, 'sy'),
  ('pl-gcxmxx-xmlx-3', 'gcxmxx', 'xmlx', 'gcxmxx.xmlx', 'gj', '公建', 'false', 'true', 3, 'gj'),
  ('pl-gcxmxx-xmlx-4', 'gcxmxx', 'xmlx', 'gcxmxx.xmlx', 'gy', '工业', 'false', 'true', 4, 'gy'),
  ('pl-gcxmxx-xmjd-1', 'gcxmxx', 'xmjd', 'gcxmxx.xmjd', 'sj', '设计', 'true', 'true', 1, 'sj'),
  ('pl-gcxmxx-xmjd-2', 'gcxmxx', 'xmjd', 'gcxmxx.xmjd', 'tj', '土建', 'false', 'true', 2, 'tj'),
  ('pl-gcxmxx-xmjd-3', 'gcxmxx', 'xmjd', 'gcxmxx.xmjd', 'zx', '装修', 'false', 'true', 3, 'zx'),
  ('pl-gcxmxx-xmjd-4', 'gcxmxx', 'xmjd', 'gcxmxx.xmjd', 'jg', '竣工', 'false', 'true', 4, 'jg'),
  ('pl-gcxmxx-cgfs-1', 'gcxmxx', 'cgfs', 'gcxmxx.cgfs', 'zb', '招标', 'true', 'true', 1, 'zb'),
  ('pl-gcxmxx-cgfs-2', 'gcxmxx', 'cgfs', 'gcxmxx.cgfs', 'yb', '议标', 'false', 'true', 2, 'yb'),
  ('pl-gcxmxx-cgfs-3', 'gcxmxx', 'cgfs', 'gcxmxx.cgfs', 'zjcg', '直接采购', 'false', 'true', 3, 'zjcg'),
  ('pl-gcxmxx-xmbwd-1', 'gcxmxx', 'xmbwd', 'gcxmxx.xmbwd', 'xmxx', '项目信息10%', 'true', 'true', 1, 'xmxx'),
  ('pl-gcxmxx-xmbwd-2', 'gcxmxx', 'xmbwd', 'gcxmxx.xmbwd', 'xzgjr', '寻找关键人50%', 'false', 'true', 2, 'xzgjr'),
  ('pl-gcxmxx-xmbwd-3', 'gcxmxx', 'xmbwd', 'gcxmxx.xmbwd', 'gjrrk', '关键人认可80%', 'false', 'true', 3, 'gjrrk'),
  ('pl-gcxmxx-xmbwd-4', 'gcxmxx', 'xmbwd', 'gcxmxx.xmbwd', 'ycj', '已成交', 'false', 'true', 4, 'ycj'),
  ('pl-gcxmxx-xmbwd-5', 'gcxmxx', 'xmbwd', 'gcxmxx.xmbwd', 'zzgj', '终止跟进', 'false', 'true', 5, 'zzgj');

-- provinces (省), cities (市), districts (县); shangji is the parent
INSERT INTO ssx (id, name, lb, shangji, createdate, lastmodifydate, is_deleted) VALUES
  ('ssx-gd', '广东省', '省', NULL, sysdate, sysdate, '0'),
  ('ssx-zj', '浙江省', '省', NULL, sysdate, sysdate, '0'),
  ('ssx-gd-gz', '广州市', '市', 'ssx-gd', sysdate, sysdate, '0'),
  ('ssx-gd-sz', '深圳市', '市', 'ssx-gd', sysdate, sysdate, '0'),
  ('ssx-zj-hz', '杭州市', '市', 'ssx-zj', sysdate, sysdate, '0'),
  ('ssx-zj-nb', '宁波市', '市', 'ssx-zj', sysdate, sysdate, '0'),
  ('ssx-gd-gz-th', '天河区', '县', 'ssx-gd-gz', sysdate, sysdate, '0'),
  ('ssx-gd-gz-yx', '越秀区', '县', 'ssx-gd-gz', sysdate, sysdate, '0'),
  ('ssx-gd-sz-ns', '南山区', '县', 'ssx-gd-sz', sysdate, sysdate, '0'),
  ('ssx-gd-sz-ft', '福田区', '县', 'ssx-gd-sz', sysdate, sysdate, '0'),
  ('ssx-zj-hz-xh', '西湖区', '县', 'ssx-zj-hz', sysdate, sysdate, '0'),
  ('ssx-zj-hz-sc', '上城区', '县', 'ssx-zj-hz', sysdate, sysdate, '0'),
  ('ssx-zj-nb-hs', '海曙区', '县', 'ssx-zj-nb', sysdate, sysdate, '0'),
  ('ssx-zj-nb-yz', '鄞州区', '县', 'ssx-zj-nb', sysdate, sysdate, '0');

-- the dealer's markets (gljxs: the account; zyscmc: the market's name)
INSERT INTO ssbasc (id, name, gljxs, zyscmc, jxsbm, ownerid, createdate, lastmodifydate, is_deleted) VALUES
  ('sc-2200-1', 'SC0001', 'acc-dealer01-2200', '天河电器城', 'JXS0001', 'user-sales01', sysdate, sysdate, '0'),
  ('sc-2200-2', 'SC0002', 'acc-dealer01-2200', '越秀五金建材市场', 'JXS0001', 'user-sales01', sysdate, sysdate, '0'),
  ('sc-2400-1', 'SC0003', 'acc-dealer01-2400', '天河数码广场', 'JXS0001', 'user-sales01', sysdate, sysdate, '0');
